/*
 * Draws the intro text in a full-width card tinted with the theme's primaryContainer color, as one
 * lazy list item. IntroCardContent supplies the text.
 */
package app.sources

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HeaderItemContent {
    @Composable
    fun LazyItemScope.Content() {
        val cardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        // The 8dp top padding sits outside the card and separates it from the item above.
        Card(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), colors = cardColors) {
            with(IntroCardContent) { Content() }
        }
    }
}
