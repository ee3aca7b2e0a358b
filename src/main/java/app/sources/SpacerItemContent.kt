/*
 * Adds a 24dp vertical gap as its own lazy list item, with no other content.
 */
package app.sources

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SpacerItemContent {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(24.dp))
    }
}
