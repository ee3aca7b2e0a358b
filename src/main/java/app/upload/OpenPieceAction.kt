/*
 * Downloads a piece on the IO dispatcher, then turns the outcome into a snackbar message in the
 * shared state. A successful download changes no state.
 */
package app.upload

import app.journal.index.DownloadFailed
import app.journal.index.DownloadSuccess
import app.journal.index.SessionExpired
import app.journal.index.downloadPieceTask
import io.zalnotro.mobile.data.remote.dto.PieceDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Opens a piece through the upload repository; failures are reported in the snackbar.
 */
suspend fun UploadViewModel.openPiece(piece: PieceDto) {
    val outcome = withContext(Dispatchers.IO) { uploadRepository.downloadPieceTask(piece.id, piece.filename, piece.contentType) }
    // SessionExpired and DownloadFailed each set their own message, and the pieces screen shows
    // and clears it. Any other outcome type would leave the state untouched.
    when (outcome) {
        is DownloadSuccess -> {}
        is SessionExpired -> state.update { it.copy(snackbar = "Session expirée — reconnecte-toi.") }
        is DownloadFailed -> state.update { it.copy(snackbar = "Ouverture impossible — réessaie.") }
    }
}
