/*
 * Decodes the backend's capture config, whose snake_case keys map through @SerialName, and turns
 * it into a CatalogSnapshot.
 */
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
    @SerialName("sms_sources") val smsSources: List<SourceDto>,
    @SerialName("notif_sources") val notifSources: List<SourceDto>,
) {
    /**
     * Both lists convert the same way, each SourceDto becoming a KnownSource; version passes
     * through unchanged.
     */
    fun toCatalog(): CatalogSnapshot =
        CatalogSnapshot(
            version = version,
            sms = smsSources.map { KnownSource(it.identifier, it.displayName, it.description) },
            notif = notifSources.map { KnownSource(it.identifier, it.displayName, it.description) },
        )
}
