package app.sources

import Y1.G_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object SmsSourceItemContent {
    @Composable
    fun LazyItemScope.Content() {
        // This header opens the SMS section and uses the default header layout.
        SourcesComposables.showSectionHeaderDefault(title = "SMS de transactions", subtitle = "Notifications Mobile Money et banques reçues par SMS", icon = G_2.e0())
    }
}
