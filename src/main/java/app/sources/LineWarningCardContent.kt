/*
 * Shows the warning that notifications can't be told apart by line or account, while SMS can be
 * limited to one line in the settings.
 */
package app.sources

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object LineWarningCardContent {
    @Composable
    fun ColumnScope.Content() {
        // The 16dp padding is on the text itself, on every side, and the text uses the small body
        // style.
        Text(text = "Si votre téléphone porte plusieurs lignes ou plusieurs comptes Mobile Money, les notifications ne permettent pas de savoir lequel est concerné : elles sont toutes captées. Seuls les SMS peuvent être limités à une ligne, depuis Réglages puis Ligne suivie.", modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.bodySmall)
    }

}
