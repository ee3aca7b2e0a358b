/*
 * Serializable request body for submitting one capture, with snake_case JSON keys mapped onto
 * camelCase properties through SerialName.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitCaptureRequest(
    val source: String,
    val sender: String,
    @SerialName("received_at") val receivedAt: String,
    val body: String,
    @SerialName("body_size_bytes") val bodySizeBytes: Int? = null,
    @SerialName("body_hash_hex") val bodyHashHex: String? = null,
    @SerialName("sender_normalized") val senderNormalized: String? = null,
)
