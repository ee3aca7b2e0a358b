package app.capture.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The number shown is counters.failed, so 4 gives "Renvoyer les 4 échecs".
 */
internal fun ResendFailedButtonLabel(
    counters: CaptureCounters,
): @Composable RowScope.() -> Unit = {
    Text("Renvoyer les ${counters.failed} échecs")
}
