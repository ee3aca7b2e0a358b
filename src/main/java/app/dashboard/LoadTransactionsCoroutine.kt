package app.dashboard

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

internal class LoadTransactionsCoroutine(
    private val stateRef: MutableState<DashboardState>,
    private val repository: SnackbarHostState,
    private val flowHolder: SummaryViewModel,
) {
    suspend operator fun invoke() {
        // Returns at once when no error is pending.
        val error = stateRef.value.snackbarError ?: return
        repository.showSnackbar(error)
        // showSnackbar suspends until the snackbar is dismissed, so the error is cleared only
        // after being displayed.
        flowHolder._uiState.update { it.copy(snackbarError = null) }
    }
}
