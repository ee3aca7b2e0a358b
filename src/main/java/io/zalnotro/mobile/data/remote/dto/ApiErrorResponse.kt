/*
 * Error body returned by the API, carrying a message and a code.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * details holds arbitrary JSON; details and previous_status may be absent and then decode as null.
 */
@Serializable
data class ApiErrorResponse(
    val error: String,
    val code: String,
    val details: JsonObject? = null,
    @SerialName("previous_status") val previousStatus: String? = null,
)
