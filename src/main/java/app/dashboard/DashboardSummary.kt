package app.dashboard

/**
 * Amounts are whole cents; fallback summaries get recomputed from loaded pages.
 */
data class DashboardSummary(
    val inflowCents: Long,
    val outflowCents: Long,
    val currency: String,
    val providerBalances: List<Any?>,
    val periodLabel: String,
    val isLocalFallback: Boolean,
)
