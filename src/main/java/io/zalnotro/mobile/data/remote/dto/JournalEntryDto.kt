/*
 * Holds one journal entry decoded from JSON with kotlinx.serialization, mapping each snake_case
 * key to a camelCase property and embedding its lines as JournalLineDto objects.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present in the JSON; any other missing key falls back to null, to 0 for the two
 * Long totals, or to an empty lines list.
 */
@Serializable
data class JournalEntryDto(
    val id: String,
    @SerialName("piece_number") val pieceNumber: String? = null,
    @SerialName("journal_code") val journalCode: String? = null,
    @SerialName("fiscal_period") val fiscalPeriod: String? = null,
    @SerialName("operation_date") val operationDate: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("reference") val reference: String? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("total_debit_cents") val totalDebitCents: Long = 0,
    @SerialName("total_credit_cents") val totalCreditCents: Long = 0,
    @SerialName("lines") val lines: List<JournalLineDto> = emptyList(),
)
