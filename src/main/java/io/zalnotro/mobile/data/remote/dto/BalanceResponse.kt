/*
 * Wraps a balance: an optional fiscal period, the per-account rows and overall debit and credit
 * totals in cents.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An empty JSON object decodes to no accounts and zero totals.
 */
@Serializable
data class BalanceResponse(
    @SerialName("fiscal_period") val fiscalPeriod: String? = null,
    val accounts: List<BalanceAccountDto> = emptyList(),
    @SerialName("total_debit_cents") val totalDebitCents: Long = 0,
    @SerialName("total_credit_cents") val totalCreditCents: Long = 0,
)
