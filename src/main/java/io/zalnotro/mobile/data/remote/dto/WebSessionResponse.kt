/*
 * Decodes a web-session reply from the API, and decoding fails unless all three JSON keys are
 * present, since none has a default.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebSessionResponse(
    @SerialName("ok") val ok: Boolean,
    @SerialName("enter_url") val enterUrl: String,
    @SerialName("expires_in") val expiresIn: Int,
)
