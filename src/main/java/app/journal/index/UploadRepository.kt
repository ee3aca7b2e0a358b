/*
 * Sends a piece file to the backend as a multipart POST over HttpURLConnection and turns the HTTP
 * status and JSON body into an UploadResult. Requests carry the bearer token and a device-id
 * header. The call blocks, so it belongs on an IO thread.
 */
package app.journal.index

import android.content.Context
import app.accounting.AuthRepository
import app.accounting.ServerConfig
import app.settings.PrefsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import io.zalnotro.mobile.data.remote.dto.PieceUploadError
import io.zalnotro.mobile.data.remote.dto.PieceUploadResponse
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/** Moves piece files between the device and the backend: uploadPieceTask, downloadPieceTask. */
@Singleton
class UploadRepository @Inject constructor(
    @ApplicationContext val appContext: Context,
    val authRepository: AuthRepository,
    val prefs: PrefsRepository,
) {
    /**
     * Unknown keys are ignored, so extra fields in a response body do not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * POST /pieces as multipart/form-data with the part "file". 2xx gives the processed piece, 401
     * a lost session, another 4xx the backend's reason; blocking, so callers run it on IO.
     */
    internal fun postFile(access: String, deviceId: String, file: File, displayName: String, mimeType: String): UploadResult {
        // The nanosecond timestamp makes the boundary differ between calls.
        val boundary = "zalnotro-" + System.nanoTime()
        val conn = URL("${ServerConfig.apiBaseUrl}/pieces").openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.connectTimeout = 30_000
            conn.readTimeout = 60_000
            conn.doOutput = true
            conn.setRequestProperty("Authorization", "Bearer $access")
            conn.setRequestProperty("X-Zalnotro-Device-Id", deviceId)
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            // The body is one part: a header block, the raw file bytes streamed from disk, then
            // the closing boundary ending in "--", with CRLF line ends as multipart requires.
            conn.outputStream.use { out ->
                val name = displayName.replace("\"", "_")
                out.write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$name\"\r\nContent-Type: $mimeType\r\n\r\n".toByteArray())
                file.inputStream().use { it.copyTo(out) }
                out.write("\r\n--$boundary--\r\n".toByteArray())
            }
            val status = conn.responseCode
            // Statuses of 400 and above are read from errorStream, and a null stream yields an
            // empty body.
            val body = (if (status < 400) conn.inputStream else conn.errorStream)?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            // 401 is listed before the 400..499 range, so it maps to SessionExpired. 3xx and 5xx
            // both reach the else branch, so 503 gives UploadFailed("HTTP 503"). A body that fails
            // to decode throws to the caller.
            return when (status) {
                in 200..299 -> UploadProcessed(json.decodeFromString(PieceUploadResponse.serializer(), body))
                401 -> SessionExpired
                in 400..499 -> json.decodeFromString(PieceUploadError.serializer(), body).let { UploadRejected(it.error, it.step) }
                else -> UploadFailed("HTTP $status")
            }
        } finally {
            // The connection is released in finally, so it is also released when writing or
            // decoding throws.
            conn.disconnect()
        }
    }
}
