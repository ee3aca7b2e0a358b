/*
 * Holds one provider's balance in cents, with optional currency and timestamp.
 */
package app.dashboard

data class ProviderBalance(
    val provider: String,
    val balanceCents: Long,
    val currency: String?,
    val asOf: String?
)
