/*
 * Draws one source row: title and optional subtitle on the left, and a switch on the right that
 * passes its new checked value to onClick.
 */
package app.sources

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SourceCardContent(
    private val enabled: Boolean,
    private val onClick: (Boolean) -> Unit,
    private val title: String,
    private val subtitle: String?,
) {
    @Composable
    fun ColumnScope.Content() {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the text all the width the switch leaves, so a long title wraps
            // instead of pushing the switch out of the row.
            Column(modifier = Modifier.weight(1.0f)) {
                Text(text = title, style = MaterialTheme.typography.titleSmall)
                // A null, empty or whitespace-only subtitle produces no second line.
                if (subtitle != null && !subtitle.isBlank()) {
                    Text(text = subtitle, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
                }
            }
            Switch(enabled, onClick)
        }
    }

}
