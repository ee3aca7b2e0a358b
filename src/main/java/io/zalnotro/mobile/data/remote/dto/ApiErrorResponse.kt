package io.zalnotro.mobile.data.remote.dto

import c4.m_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Error body; error and code are required, while absent details or previous_status decode as null.
 */
@Serializable
data class ApiErrorResponse(
    val error: String,
    val code: String,
    val details: m_2? = null,
    @SerialName("previous_status") val previousStatus: String? = null,
)
