package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One ledger line with the account's running balance. */
@Serializable
data class LedgerMovementDto(
    val date: String? = null,
    @SerialName("piece_number") val pieceNumber: String? = null,
    @SerialName("journal_code") val journalCode: String? = null,
    val description: String? = null,
    @SerialName("debit_cents") val debitCents: Long = 0L,
    @SerialName("credit_cents") val creditCents: Long = 0L,
    @SerialName("running_balance_cents") val runningBalanceCents: Long = 0L,
)
