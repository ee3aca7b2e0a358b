/*
 * Deserializes a response holding two lists of strings, data and journals.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Missing keys decode as empty lists, so neither field is ever null.
 */
@Serializable
data class PeriodsResponse(
    val data: List<String> = emptyList(),
    val journals: List<String> = emptyList(),
)
