package app.dashboard

data class ProviderBalance(
    val provider: String,
    val balanceCents: Long,
    val currency: String,
    val asOf: String?,
)
