/*
 * Fetches a piece's file from the API with a bearer token and the device id, saves it in the app
 * cache, then hands it to another app through a FileProvider content URI in an ACTION_VIEW intent.
 * A missing token or an HTTP 401 gives SessionExpired. Any other non-2xx code, and any exception,
 * gives DownloadFailed. DownloadSuccess is returned only once the viewer activity has been
 * started.
 */
package app.journal.index

import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import app.accounting.ServerConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Ouvre un fichier de piece dans l'application
 * native de l'appareil : telechargement dans le cache prive, puis
 * ouverture via `FileProvider` (`ACTION_VIEW`).
 */
internal suspend fun UploadRepository.downloadPieceTask(pieceId: String, fileName: String?, mimeType: String?): DownloadResult {
    val access = authRepository.getValidAccessToken()
        ?: return SessionExpired
    val deviceId = prefs.getDeviceId()
    val url = "${ServerConfig.apiBaseUrl}/pieces/$pieceId/fichier"
    // Slashes and backslashes become underscores so the name stays a single file inside
    // shared_pieces; a null name becomes "piece".
    val safeName = (fileName ?: "piece")
        .replace("/", "_")
        .replace("\\", "_")
    return try {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 30_000
            readTimeout = 60_000
            setRequestProperty("Authorization", "Bearer $access")
            setRequestProperty("X-Zalnotro-Device-Id", deviceId)
        }
        conn.connect()
        if (conn.responseCode !in 200..299) {
            // A 403, for example, leads to DownloadFailed("HTTP 403").
            val code = conn.responseCode
            conn.disconnect()
            Log.w("MobilePieces", "MobilePieces : HTTP $code a l'ouverture")
            return if (code == 401) SessionExpired
            else DownloadFailed("HTTP $code")
        }
        val dir = File(appContext.cacheDir, "shared_pieces").apply { mkdirs() }
        val target = File(dir, safeName)
        conn.inputStream.use { input ->
            target.outputStream().use { output -> input.copyTo(output) }
        }
        conn.disconnect()
        val uri = FileProvider.getUriForFile(
            appContext,
            "${appContext.packageName}.fileprovider",
            target,
        )
        // The caller's MIME type comes first, then the response Content-Type, then PDF.
        val type = mimeType ?: conn.contentType ?: "application/pdf"
        val view = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, type)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Lets startActivity work from a context that is not an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        appContext.startActivity(view)
        DownloadSuccess
    } catch (e: Exception) {
        Log.e("MobilePieces", "MobilePieces : erreur ouverture", e)
        DownloadFailed(e.message ?: "ouverture")
    }
}
