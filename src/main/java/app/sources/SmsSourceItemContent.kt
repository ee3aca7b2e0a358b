/*
 * Shows the SMS section's header with the outlined email icon. Unlike the notification header, it
 * has no spacer before it.
 */
package app.sources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object SmsSourceItemContent {
    @Composable
    fun LazyItemScope.Content() {
        SourcesComposables.SectionHeader(title = "SMS de transactions", subtitle = "Notifications Mobile Money et banques reçues par SMS", icon = Icons.Outlined.Email)
    }
}
