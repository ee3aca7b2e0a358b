package io.zalnotro.mobile.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One source entry in the capture config.
 */
@Serializable
data class SourceDto(
    val identifier: String,
    @SerialName("display_name") val displayName: String,
    val description: String? = null,
)
