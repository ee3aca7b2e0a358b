/*
 * selectExport sets the busy flag and runs an ExportTask on the IO dispatcher. It then maps the
 * result to a French snackbar message, or to null on success, and clears the busy flag in the same
 * update. clearError removes the message once it has been shown.
 */
package app.export

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.export.ui.ProToolsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs one export at a time for ProToolsScreen and reports failures in its snackbar. */
@HiltViewModel
class ExportViewModel @Inject constructor(private val exportUtils: ExportUtils) : ViewModel() {
    private val _state = MutableStateFlow(ProToolsState(isExporting = false, snackbarError = null))
    val state: StateFlow<ProToolsState> = _state.asStateFlow()

    fun clearError() = _state.update { it.copy(snackbarError = null) }

    fun selectExport(format: ExportFormat) {
        // The flag is set before the coroutine starts, so the screen shows the busy state at once.
        _state.update { it.copy(isExporting = true) }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { ExportTask(exportUtils, format).export() }
            // This when is exhaustive over the sealed ExportResult, so any new result type must
            // get a branch here.
            val error = when (result) {
                ExportSkipped -> "Session expirée — reconnecte-toi."
                is ExportFailure -> "Export impossible — réessaie."
                ExportSuccess -> null
            }
            _state.update { it.copy(isExporting = false, snackbarError = error) }
        }
    }
}
