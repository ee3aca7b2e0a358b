package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Manual accounting entry request (snake_case wire names).
 */
@Serializable
data class ManualEntryRequest(
    val direction: String,
    @SerialName("amount_cents") val amountCents: Long,
    val category: String,
    @SerialName("payment_method") val paymentMethod: String,
    @SerialName("operation_date") val operationDate: String? = null,
    val counterparty: String? = null,
    val description: String? = null,
    val reference: String? = null,
)
