package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Journal response. `data` is the list of entries, `count` their number.
 */
@Serializable
data class JournalResponse(
    @SerialName("fiscal_period") val fiscalPeriod: String? = null,
    @SerialName("journal_code") val journalCode: String? = null,
    val data: List<JournalEntryDto> = emptyList(),
    val count: Int = 0,
)
