package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire shape for a transaction returned by the remote API. Field names are
 * the snake_case JSON keys, mapped one-to-one onto the properties.
 */
@Serializable
data class TransactionDto(
    @SerialName("id") val id: String,
    @SerialName("occurred_at") val occurredAt: String?,
    @SerialName("first_seen_at") val firstSeenAt: String? = null,
    @SerialName("provider") val provider: String,
    @SerialName("transaction_type") val transactionType: String,
    @SerialName("amount_cents") val amountCents: Long,
    @SerialName("fees_cents") val feesCents: Long? = null,
    @SerialName("balance_after_cents") val balanceAfterCents: Long? = null,
    @SerialName("currency") val currency: String = "XOF",
    @SerialName("counterparty_name") val counterpartyName: String? = null,
    @SerialName("counterparty_identifier") val counterpartyIdentifier: String? = null,
    @SerialName("libelle") val libelle: String? = null,
    @SerialName("syscohada_account_debit") val syscohadaAccountDebit: String? = null,
    @SerialName("syscohada_account_credit") val syscohadaAccountCredit: String? = null,
    @SerialName("categorization_status") val categorizationStatus: String? = null,
    @SerialName("flagged_for_review") val flaggedForReview: Boolean = false,
    @SerialName("confidence_level") val confidenceLevel: Int? = null,
)
