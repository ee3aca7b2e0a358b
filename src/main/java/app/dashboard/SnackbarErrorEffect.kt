/*
 * Shows a pending dashboard error once in the snackbar, then clears it in the view model so the
 * launching effect does not show it again.
 */
package app.dashboard

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

internal class SnackbarErrorEffect(
    private val state: MutableState<DashboardState>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: SummaryViewModel,
) {
    /**
     * If the effect is cancelled while the snackbar is up, the suspension ends with cancellation
     * and the error is not cleared.
     */
    suspend operator fun invoke() {
        // Returns at once when no error is pending.
        val error = state.value.snackbarError ?: return
        snackbarHostState.showSnackbar(error)
        // showSnackbar suspends until the snackbar is dismissed, so the error is cleared only
        // after being displayed.
        viewModel._uiState.update { it.copy(snackbarError = null) }
    }
}
