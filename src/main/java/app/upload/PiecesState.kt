/*
 * Snapshot of the pieces screen: list, loading/upload flags, errors and pending snackbar.
 */
package app.upload

import io.zalnotro.mobile.data.remote.dto.PieceDto

data class PiecesState(
    val pieces: List<PieceDto>,
    val isLoading: Boolean,
    val isUploading: Boolean,
    val lastUploadStatus: String?,
    val error: String?,
    val snackbar: String?,
)
