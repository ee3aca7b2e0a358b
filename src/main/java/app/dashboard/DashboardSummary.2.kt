package app.dashboard

/**
 * Amounts are in cents. isLocalFallback marks figures computed on the device.
 */
data class DashboardSummary(
    val inflowCents: Long,
    val outflowCents: Long,
    val currency: String?,
    val providerBalances: List<ProviderBalance>,
    val periodLabel: String,
    val isLocalFallback: Boolean = false
)
