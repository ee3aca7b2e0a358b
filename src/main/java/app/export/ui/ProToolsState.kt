/*
 * Carries whether an export is running and an optional error message.
 */
package app.export.ui

data class ProToolsState(
    val isExporting: Boolean,
    val snackbarError: String?,
)
