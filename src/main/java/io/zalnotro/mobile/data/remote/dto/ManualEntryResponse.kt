package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Confirmation returned for a manual entry; journal_code, fiscal_period and status are optional. */
@Serializable
data class ManualEntryResponse(
    val id: String,
    @SerialName("piece_number") val pieceNumber: String,
    @SerialName("journal_code") val journalCode: String? = null,
    @SerialName("fiscal_period") val fiscalPeriod: String? = null,
    val status: String? = null,
)
