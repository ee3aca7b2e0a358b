package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Vue détaillée de l'appareil. */
@Serializable
data class DeviceInfoResponse(
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_label") val deviceLabel: String? = null,
    val platform: String,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("tenant_id") val tenantId: String,
    val status: String,
    @SerialName("activated_at") val activatedAt: String,
    @SerialName("last_seen_at") val lastSeenAt: String,
)
