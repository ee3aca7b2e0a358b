package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pièce comptable. Montants en CENTIMES entiers.
 */
@Serializable
data class PieceDto(
    @SerialName("id") val id: String,
    @SerialName("filename") val filename: String? = null,
    @SerialName("content_type") val contentType: String? = null,
    @SerialName("file_size") val fileSize: Long? = null,
    @SerialName("operation_date") val operationDate: String? = null,
    @SerialName("retention_until") val retentionUntil: String? = null,
    @SerialName("fournisseur") val fournisseur: String? = null,
    @SerialName("currency") val currency: String = "XOF",
    @SerialName("amount_currency_cents") val amountCurrencyCents: Long? = null,
    @SerialName("amount_xof_cents") val amountXofCents: Long? = null,
    @SerialName("fx_rate") val fxRate: String? = null,
    @SerialName("tva_xof_cents") val tvaXofCents: Long? = null,
    @SerialName("categorie") val categorie: String? = null,
    @SerialName("compte_suggere") val compteSuggere: String? = null,
    @SerialName("operation_type") val operationType: String? = null,
    @SerialName("confiance") val confiance: Int? = null,
    @SerialName("libelle") val libelle: String? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("journal_entry_id") val journalEntryId: String? = null,
)
