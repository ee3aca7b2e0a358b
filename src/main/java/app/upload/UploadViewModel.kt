/*
 * Keeps the pieces screen in one MutableStateFlow, exposed read-only as uiState, and starts
 * loading when it is created. Each upload is launched in viewModelScope and handed to
 * UploadResultHandler, which writes back through state, showError and startLoading.
 */
package app.upload

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.AccountRemoteDataSource
import app.journal.index.UploadRepository
import app.logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UploadViewModel @Inject constructor(
    val apiClient: AccountRemoteDataSource,
    val uploadRepository: UploadRepository,
) : ViewModel() {

    /**
     * Left public so UploadResultHandler can update it directly.
     */
    val state = MutableStateFlow(PiecesState(emptyList(), isLoading = false, isUploading = false, lastUploadStatus = null, error = null, snackbar = null))
    val uiState = state.asStateFlow()

    init {
        startLoading()
    }

    fun showError(message: String) {
        Logger.error(message)
        // Each failure branch of UploadResultHandler ends here, which is why isUploading is reset.
        state.update { it.copy(isUploading = false, snackbar = message) }
    }

    fun startLoading() {
        state.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch { loadPieces() }
    }

    fun uploadPiece(uri: Uri) {
        // Clears the old snackbar so an earlier message is not shown during the new upload.
        state.update { it.copy(isUploading = true, snackbar = null) }
        viewModelScope.launch { UploadResultHandler(this@UploadViewModel, uri).handle() }
    }
}
