/*
 * Failed export outcome carrying a short detail about which step failed.
 */
package app.export

internal data class ExportFailure(
    val detail: String,
) : ExportResult {
    override fun toString(): String = "Failed(detail=$detail)"
}
