/*
 * Serializable totals over a span of days.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SummaryResponse(
    val days: Int,
    val since: String? = null,
    val count: Int,
    val currency: String = "XOF",
    @SerialName("inflow_cents") val inflowCents: Long,
    @SerialName("outflow_cents") val outflowCents: Long,
    @SerialName("provider_balances") val providerBalances: List<ProviderBalanceDto> = emptyList(),
)
