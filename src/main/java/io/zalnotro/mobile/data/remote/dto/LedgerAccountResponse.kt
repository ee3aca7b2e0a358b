package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ledger account response: the account's totals plus its movements.
 */
@Serializable
data class LedgerAccountResponse(
    @SerialName("fiscal_period") val fiscalPeriod: String? = null,
    val account: String,
    @SerialName("account_label") val accountLabel: String? = null,
    @SerialName("opening_cents") val openingCents: Long = 0L,
    @SerialName("opening_sens") val openingSens: String = "debit",
    @SerialName("total_debit_cents") val totalDebitCents: Long = 0L,
    @SerialName("total_credit_cents") val totalCreditCents: Long = 0L,
    @SerialName("balance_cents") val balanceCents: Long = 0L,
    @SerialName("balance_sens") val balanceSens: String = "debit",
    val movements: List<LedgerMovementDto> = emptyList(),
)
