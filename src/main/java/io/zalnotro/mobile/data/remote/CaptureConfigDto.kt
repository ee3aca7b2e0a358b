package io.zalnotro.mobile.data.remote

import app.accounting.CatalogSnapshot
import app.sources.KnownSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Capture source catalog as returned by the backend.
 */
@Serializable
data class CaptureConfigDto(
    val version: String,
    @SerialName("sms_sources") val sms_sources: List<SourceDto>,
    @SerialName("notif_sources") val notif_sources: List<SourceDto>,
) {
    /**
     * Both lists are mapped in order, and only identifier, display name and description are kept.
     * A missing description stays null, and an empty list gives an empty section.
     */
    fun toCatalog(): CatalogSnapshot =
        CatalogSnapshot(
            version = version,
            sms = sms_sources.map { KnownSource(it.identifier, it.display_name, it.description) },
            notif = notif_sources.map { KnownSource(it.identifier, it.display_name, it.description) },
        )
}
