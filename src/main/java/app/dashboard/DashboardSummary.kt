package app.dashboard

/**
 * Amounts are whole cents; fallback summaries get recomputed from loaded pages.
 * isLocalFallback marks figures computed on the device.
 */
data class DashboardSummary(
    val inflowCents: Long,
    val outflowCents: Long,
    val currency: String,
    val providerBalances: List<ProviderBalance>,
    val periodLabel: String,
    val isLocalFallback: Boolean = false,
)
