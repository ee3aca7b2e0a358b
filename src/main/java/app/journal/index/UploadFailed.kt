/*
 * Upload result for a failure, holding a short note or exception message.
 */
package app.journal.index

internal data class UploadFailed(val detail: String) : UploadResult {
    override fun toString(): String = "Failed(detail=$detail)"
}
