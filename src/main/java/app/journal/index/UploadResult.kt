package app.journal.index

/** Outcome of uploadPieceTask: UploadProcessed, UploadRejected, UploadFailed, FileTooLarge or SessionExpired. */
internal sealed interface UploadResult

/** Above 5 MiB: refused before sending. */
internal data object FileTooLarge : UploadResult

/** No session token, or the backend refused it: nothing was uploaded or opened. */
internal data object SessionExpired : UploadResult, DownloadResult
