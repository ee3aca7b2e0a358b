/*
 * Uploads a document chosen by content URI. It reads the MIME type and display name from the
 * content resolver, copies the bytes into a temporary cache file, and passes that file to postFile
 * unless it is over the size limit. Without a valid token it returns SessionExpired before any
 * file is created.
 */
package app.journal.index

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import java.io.File

/**
 * Depose le document designe par [uri] : copie dans un fichier temporaire
 * du cache, refus au-dela de 5 Mo, puis envoi ; le fichier temporaire est
 * toujours supprime.
 */
internal suspend fun UploadRepository.uploadPieceTask(uri: Uri): UploadResult {
    val access = authRepository.getValidAccessToken()
        ?: return SessionExpired
    val deviceId = prefs.getDeviceId()
    val resolver = appContext.contentResolver
    val mimeType = resolver.getType(uri) ?: "application/octet-stream"
    val displayName = try {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
    } catch (e: Exception) {
        Log.w("MobilePieces", "MobilePieces : nom de fichier illisible", e)
        null
    } ?: "facture"
    val temp = File.createTempFile("piece_", null, appContext.cacheDir)
    return try {
        val input = resolver.openInputStream(uri)
            ?: return UploadFailed("lecture du fichier")
        input.use { source -> temp.outputStream().use { sink -> source.copyTo(sink) } }
        // 5 Mo maximum
        if (temp.length() > 5_242_880L) {
            FileTooLarge
        } else {
            postFile(access, deviceId, temp, displayName, mimeType)
        }
    } catch (e: Exception) {
        Log.e("MobilePieces", "MobilePieces : erreur depot", e)
        UploadFailed(e.message ?: "depot")
    } finally {
        // Runs on every exit, including the early return when the stream is null.
        temp.delete()
    }
}
