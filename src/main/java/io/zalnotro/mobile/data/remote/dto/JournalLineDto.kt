/*
 * Describes one line of a journal entry, decoded from JSON with snake_case keys mapped to
 * properties.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * syscohada_account has no default, so decoding fails without it; a missing line_number, debit or
 * credit becomes 0.
 */
@Serializable
data class JournalLineDto(
    @SerialName("line_number") val lineNumber: Int = 0,
    @SerialName("syscohada_account") val syscohadaAccount: String,
    @SerialName("account_label") val accountLabel: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("debit_cents") val debitCents: Long = 0,
    @SerialName("credit_cents") val creditCents: Long = 0,
)
