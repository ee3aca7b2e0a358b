/*
 * Holds one account's balance line decoded with kotlinx.serialization: opening amount and final
 * balance in cents, each with a side string, plus debit and credit totals.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except account has a default, so missing JSON keys decode as null, 0 or "debit".
 */
@Serializable
data class BalanceAccountDto(
    val account: String,
    @SerialName("account_label") val accountLabel: String? = null,
    @SerialName("opening_cents") val openingCents: Long = 0,
    @SerialName("opening_sens") val openingSens: String = "debit",
    @SerialName("total_debit_cents") val totalDebitCents: Long = 0,
    @SerialName("total_credit_cents") val totalCreditCents: Long = 0,
    @SerialName("balance_cents") val balanceCents: Long = 0,
    @SerialName("balance_sens") val balanceSens: String = "debit",
)
