package app.dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Télécharge un fichier depuis une URL, le sauvegarde dans le cache,
 * et ouvre la feuille de partage Android via FileProvider.
 *
 * Supporte : PDF, Excel (xlsx/xls), CSV, Word (docx/doc), TXT
 */
object FileShareHelper {

    /**
     * Télécharge le fichier depuis [url] et ouvre la feuille de partage système.
     *
     * @param context Contexte Android
     * @param url URL complète du fichier
     * @param fileName Nom du fichier avec extension
     */
    suspend fun shareFile(context: Context, url: String, fileName: String) {
        // Only the text after the last dot counts, in any case. A name with no dot gives "" and
        // falls to application/octet-stream.
        val mimeType = when (fileName.substringAfterLast('.', "").lowercase()) {
            "pdf" -> "application/pdf"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "xls" -> "application/vnd.ms-excel"
            "csv" -> "text/csv"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "doc" -> "application/msword"
            "txt" -> "text/plain"
            else -> "application/octet-stream"
        }

        // Étape 1 : Télécharger le fichier dans le cache
        val downloaded = withContext(Dispatchers.IO) {
            try {
                val cacheDir = File(context.cacheDir, "shared_exports")
                cacheDir.mkdirs()
                // A later download with the same file name overwrites this file.
                val outFile = File(cacheDir, fileName)

                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 30_000
                connection.readTimeout = 30_000
                connection.instanceFollowRedirects = true

                // Transmettre les cookies de WebView (auth)
                val cookieManager = android.webkit.CookieManager.getInstance()
                // The WebView's cookies for this URL are sent so the request carries the same
                // logged-in session.
                val cookies = cookieManager.getCookie(url)
                if (!cookies.isNullOrBlank()) {
                    connection.setRequestProperty("Cookie", cookies)
                }

                // Accept header pour le type de fichier attendu
                connection.setRequestProperty("Accept", "$mimeType,*/*")
                connection.connect()

                val responseCode = connection.responseCode
                // Any status outside 2xx gives null, and the share is then abandoned.
                if (responseCode < 200 || responseCode >= 300) {
                    Log.w("WebViewShare", "HTTP $responseCode lors du telechargement de $url")
                    connection.disconnect()
                    return@withContext null
                }

                connection.inputStream.use { input ->
                    FileOutputStream(outFile).use { output ->
                        input.copyTo(output)
                    }
                }
                connection.disconnect()

                Log.d("WebViewShare", "Fichier telecharge : ${outFile.absolutePath} (${outFile.length()} octets, $mimeType)")
                outFile
            } catch (e: Exception) {
                Log.e("WebViewShare", "Erreur telechargement : ${e.message}", e)
                null
            }
        } ?: run {
            // This returns from shareFile itself, so no share sheet opens.
            Log.w("WebViewShare", "Telechargement echoue, partage annule")
            return
        }

        // Étape 2 : Créer une URI via FileProvider et ouvrir la feuille de partage
        try {
            // This must match the authority of the declared FileProvider. getUriForFile throws if
            // it does not, or if shared_exports is not among the provider's paths.
            val authority = "${context.packageName}.fileprovider"
            val uri: Uri = FileProvider.getUriForFile(context, authority, downloaded)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooser = Intent.createChooser(
                shareIntent,
                "Partager le relevé (${downloaded.extension.uppercase()})"
            ).apply {
                // NEW_TASK is needed because the context may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The read grant is repeated on the chooser so the app picked from it can open the
                // URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(chooser)
        } catch (e: Exception) {
            Log.e("WebViewShare", "Erreur partage : ${e.message}", e)
        }
    }
}
