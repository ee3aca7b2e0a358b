/*
 * Fetches a transaction export in the chosen format from the accounting server and hands the saved
 * file to the system share sheet. export() drives the flow: it gets an access token, builds the
 * URL from the format parameter, then calls downloadToCache and shareFile in that order. A missing
 * or blank token ends with ExportSkipped before any network call; a failed download or share ends
 * with an ExportFailure naming that step. Both helpers catch every Exception and report failure by
 * returning null or false.
 */
package app.export

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** Downloads a statement export into the cache and opens the share sheet for it. */
internal class ExportTask(
    private val exportUtils: ExportUtils,
    private val format: ExportFormat,
) {
    suspend fun export(): ExportResult {
        val accessToken = exportUtils.authRepository.getValidAccessToken()
        // A blank token is treated like a missing one, so the result is a skip rather than a
        // failure.
        if (accessToken == null || accessToken.isBlank()) {
            Log.w("MobileExport", "MobileExport : pas de jeton, export impossible")
            return ExportSkipped
        }
        val deviceId = exportUtils.prefs.getDeviceId()
        val url = "${app.accounting.ServerConfig.apiBaseUrl}/transactions/export?format=${format.param}"
        val downloaded = downloadToCache(url, accessToken, deviceId, exportUtils.appContext)
            ?: return ExportFailure("telechargement")
        return if (shareFile(format, downloaded, exportUtils.appContext)) ExportSuccess else ExportFailure("partage")
    }

    private fun downloadToCache(url: String, accessToken: String, deviceId: String?, context: Context): File? {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 60000
            connection.readTimeout = 60000
            connection.instanceFollowRedirects = true
            connection.setRequestProperty("Authorization", "Bearer $accessToken")
            connection.setRequestProperty("X-Zalnotro-Device-Id", deviceId)
            connection.setRequestProperty("Accept", "${ExportUtils.mimeTypeOf(format)},*/*")
            connection.connect()
            val status = connection.responseCode
            // Any status outside 2xx, such as 401 or 404, is logged and turned into null, so
            // export() reports a download failure.
            if (status !in 200..299) {
                Log.w("MobileExport", "MobileExport : HTTP $status lors de l'export ($url)")
                connection.disconnect()
                null
            } else {
                // For example, `attachment; filename="releve.pdf"` gives releve.pdf; with no
                // usable header the name becomes app-releve plus the format's extension.
                val fileName = ExportUtils.parseFileName(connection.getHeaderField("Content-Disposition"))
                    ?: "app-releve.${format.extension}"
                val dir = File(context.cacheDir, "shared_exports")
                // The mkdirs result is ignored; if the folder cannot be created, FileOutputStream
                // throws and the catch returns null.
                dir.mkdirs()
                // A download with the same name overwrites the earlier file in this folder.
                val file = File(dir, fileName)
                connection.inputStream.use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                }
                connection.disconnect()
                Log.i("MobileExport", "MobileExport : export telecharge (${file.name}, ${file.length()} octets)")
                file
            }
        } catch (e: Exception) {
            Log.e("MobileExport", "MobileExport : erreur telechargement export", e)
            null
        }
    }

    private fun shareFile(format: ExportFormat, file: File, context: Context): Boolean {
        val mimeType = ExportUtils.mimeTypeOf(format)
        return try {
            // The authority must match a FileProvider that covers this cache folder; otherwise
            // getUriForFile throws, and the catch returns false.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val extension = file.extension.uppercase()
            val chooser = Intent.createChooser(shareIntent, "Partager le relevé ($extension)").apply {
                // NEW_TASK is required because the context may be the application context, not an
                // Activity. The read grant is repeated on the chooser so the chosen app can open
                // the URI.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(chooser)
            // True only means the chooser was started, not that the user finished sharing.
            true
        } catch (e: Exception) {
            Log.e("MobileExport", "MobileExport : erreur partage export", e)
            false
        }
    }
}
