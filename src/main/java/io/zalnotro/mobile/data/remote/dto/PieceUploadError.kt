/*
 * Models an upload error body; both fields are null when the JSON omits them.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PieceUploadError(
    val error: String? = null,
    val step: String? = null,
)
