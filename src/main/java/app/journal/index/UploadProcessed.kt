/*
 * Upload result wrapping the server's PieceUploadResponse after a processed upload.
 */
package app.journal.index

import io.zalnotro.mobile.data.remote.dto.PieceUploadResponse

internal data class UploadProcessed(val response: PieceUploadResponse) : UploadResult {
    override fun toString(): String = "Processed(response=$response)"
}
