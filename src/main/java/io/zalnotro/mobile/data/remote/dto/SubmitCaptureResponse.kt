/*
 * Serializable reply to a capture submission; no field has a default, so decoding fails when any
 * key is absent.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitCaptureResponse(
    val status: String,
    @SerialName("received_at") val receivedAt: String,
    @SerialName("capture_id") val captureId: String,
    @SerialName("job_enqueued") val jobEnqueued: Boolean,
)
