/*
 * Models an upload reply; each field defaults to null, and the entry id is read from the
 * "entry_id" key.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PieceUploadResponse(
    val piece: PieceDto? = null,
    @SerialName("entry_id") val entryId: String? = null,
    val status: String? = null,
)
