/*
 * Request body for device activation, serialized with snake_case JSON keys.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers may omit deviceLabel and appVersion, which then default to null.
 */
@Serializable
data class ActivateDeviceRequest(
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_label") val deviceLabel: String? = null,
    val platform: String,
    @SerialName("app_version") val appVersion: String? = null,
)
