/*
 * Upload result for a refused piece, with an optional error and step.
 */
package app.journal.index

internal data class UploadRejected(
    val error: String?,
    val step: String?,
) : UploadResult {
    override fun toString(): String = "Rejected(error=$error, step=$step)"
}
