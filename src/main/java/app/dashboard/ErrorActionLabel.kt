/*
 * Draws the label of the error view's button: the descriptor's action label, inside the button's
 * row scope.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ErrorActionLabel(config: ErrorDescriptor) {
    // Renders only config.actionLabel as text inside the caller's row.
    Text(
        text = config.actionLabel
    )
}
