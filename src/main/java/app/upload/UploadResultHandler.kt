/*
 * Runs one upload through the repository and turns the result into view-model state. A processed
 * upload clears isUploading, keeps the response status and reloads the list. Every other result
 * becomes a French snackbar message through showError, which also clears isUploading.
 */
package app.upload

import android.net.Uri
import app.journal.index.FileTooLarge
import app.journal.index.SessionExpired
import app.journal.index.UploadFailed
import app.journal.index.uploadPieceTask
import app.journal.index.UploadProcessed
import app.journal.index.UploadRejected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class UploadResultHandler(
    private val viewModel: UploadViewModel,
    private val uri: Uri,
) {
    suspend fun handle() {
        // The repository call runs on Dispatchers.IO, and withContext brings the branches below
        // back to the caller's dispatcher before they touch state.
        when (val result = withContext(Dispatchers.IO) { viewModel.uploadRepository.uploadPieceTask(uri) }) {
            is UploadProcessed -> {
                viewModel.state.update { it.copy(isUploading = false, lastUploadStatus = result.response.status) }
                // startLoading also clears any earlier error before it reloads.
                viewModel.startLoading()
            }
            is SessionExpired -> viewModel.showError("Session expirée — reconnecte-toi.")
            is FileTooLarge -> viewModel.showError("Fichier trop lourd (5 Mo maximum).")
            is UploadRejected -> viewModel.showError(
                when (result.error) {
                    "file_too_large" -> "Fichier trop lourd (5 Mo maximum)."
                    "unsupported_type" -> "Format non pris en charge (PDF, JPG, PNG ou WebP)."
                    "file_required" -> "Aucun fichier reçu — réessaie."
                    "processing_failed" -> when (result.step) {
                        "ocr" -> "Lecture du document impossible — photo plus nette ?"
                        "ai" -> "Extraction impossible sur ce document."
                        else -> "Traitement impossible — réessaie."
                    }
                    // A missing error code and an unknown one get the same generic message.
                    null -> "Dépôt refusé — réessaie."
                    else -> "Dépôt refusé — réessaie."
                },
            )
            is UploadFailed -> viewModel.showError("Dépôt impossible — réessaie.")
        }
    }
}
