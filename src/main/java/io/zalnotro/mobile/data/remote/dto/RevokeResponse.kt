/*
 * Models a revocation reply; neither field has a default, so decoding fails if either is missing.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RevokeResponse(
    val status: String,
    @SerialName("revoked_at") val revokedAt: String,
)
