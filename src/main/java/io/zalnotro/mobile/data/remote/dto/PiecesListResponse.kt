/*
 * Models a list reply; a missing list or count decodes as empty and zero.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PiecesListResponse(
    val data: List<PieceDto> = emptyList(),
    val count: Int = 0,
)
