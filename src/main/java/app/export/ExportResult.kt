package app.export

/** Outcome of an ExportTask. */
internal sealed interface ExportResult

/** No session token: nothing was requested. */
internal data object ExportSkipped : ExportResult

/** The file was downloaded and the share sheet opened. */
internal data object ExportSuccess : ExportResult
