/*
 * Holds one catalog entry: an identifier, a display name and an optional description.
 */
package app.sources

data class KnownSource(
    val identifier: String,
    val displayName: String,
    val description: String?,
)
