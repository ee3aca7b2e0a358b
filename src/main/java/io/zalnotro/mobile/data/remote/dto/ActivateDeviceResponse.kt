/*
 * Decodes the server's reply to device activation from snake_case JSON keys.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class ActivateDeviceResponse(
    @SerialName("device_id") val deviceId: String,
    @SerialName("tenant_id") val tenantId: String,
    val status: String,
    @SerialName("activated_at") val activatedAt: String,
    @SerialName("first_activation") val firstActivation: Boolean,
)
