package app.sources

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object HelpItemContent {
    @Composable
    fun LazyItemScope.Content() {
        // The card uses surfaceVariant so the line warning stands apart from the source rows.
        val cardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
        Card(modifier = Modifier.fillMaxWidth(), colors = cardColors) {
            // The warning text supplies its own 16dp padding inside the card.
            with(LineWarningCardContent) { Content() }
        }
    }
}
