/*
 * Download result for a failed opening, holding an HTTP code or error message.
 */
package app.journal.index

internal data class DownloadFailed(val detail: String) : DownloadResult {
    override fun toString(): String = "Failed(detail=$detail)"
}
