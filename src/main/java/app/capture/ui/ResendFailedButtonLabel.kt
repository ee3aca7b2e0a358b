package app.capture.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The number shown is state.filterPromoRejected, so 4 gives "Renvoyer les 4 échecs".
 */
internal fun ResendFailedButtonLabel(
    state: CaptureUiState,
): @Composable RowScope.() -> Unit = {
    Text("Renvoyer les ${state.filterPromoRejected} échecs")
}
