/*
 * Builds the content of a button label that shows the retry count, e.g. 3 gives "Renvoyer
 * maintenant (3)".
 */
package app.capture.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal fun RetryNowButtonLabel(
    retryCount: Int,
): @Composable RowScope.() -> Unit = {
    Text("Renvoyer maintenant ($retryCount)")
}
