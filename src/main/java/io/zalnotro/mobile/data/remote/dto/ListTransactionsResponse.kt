/*
 * Holds one page of decoded transactions with their count and paging fields.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing has_more decodes as false, and a missing next_before_id decodes as null.
 */
@Serializable
data class ListTransactionsResponse(
    val data: List<TransactionDto>,
    val count: Int,
    @SerialName("has_more") val hasMore: Boolean = false,
    @SerialName("next_before_id") val nextBeforeId: String? = null,
)
