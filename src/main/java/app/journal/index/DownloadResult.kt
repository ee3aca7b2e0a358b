package app.journal.index

/** Outcome of downloadPieceTask: DownloadSuccess, DownloadFailed or SessionExpired. */
internal sealed interface DownloadResult

/** The file was saved and handed to a viewer. */
internal data object DownloadSuccess : DownloadResult
