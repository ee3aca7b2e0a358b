package app.accounting

import app.sources.KnownSource

/** The capture-source catalog: the sms senders and notification packages the backend knows. */
data class CatalogSnapshot(
    val version: String,
    val sms: List<KnownSource>,
    val notif: List<KnownSource>,
)
