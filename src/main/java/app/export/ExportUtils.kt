/*
 * Holds the injected application context, auth repository and preferences that ExportTask reads,
 * plus static helpers for download file names and MIME types.
 */
package app.export

import android.content.Context
import app.accounting.AuthRepository
import app.settings.PrefsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ExportUtils @Inject constructor(
    @ApplicationContext
    val appContext: Context,
    val authRepository: AuthRepository,
    val prefs: PrefsRepository,
) {
    companion object {
        /** Takes the file name from a Content-Disposition header, with path separators replaced. */
        @JvmStatic
        fun parseFileName(header: String?): String? {
            if (header != null && !header.isBlank()) {
                // Group 1 stops at a quote or semicolon, so `attachment; filename="a/b.csv"`
                // captures a/b.csv, which becomes a_b.csv after the replacements.
                val match = Regex("filename=\"?([^\";]+)\"?").find(header)
                if (match != null) {
                    val name = match.groupValues[1].trim().takeUnless { it.isBlank() }
                    if (name != null) {
                        return name.replace("/", "_").replace("\\", "_")
                    }
                }
            }
            return null
        }

        /**
         * Chosen by enum ordinal, so reordering the ExportFormat constants changes which MIME type
         * each format gets. Any ordinal above 3 throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun mimeTypeOf(format: ExportFormat): String = when (format.ordinal) {
            0 -> "application/pdf"
            1 -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            2 -> "text/csv"
            3 -> "application/msword"
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
