package app.dashboard

import io.zalnotro.mobile.data.remote.dto.TransactionDto

/**
 * Dashboard screen state. summary stays null until fetched or derived offline.
 *
 * @property query search text sent with the transaction listing (trimmed before use).
 * @property snackbarError transient non-blocking error shown when transactions
 *   are already rendered.
 */
data class DashboardState(
    val transactions: List<TransactionDto>,
    val summary: DashboardSummary?,
    val query: String,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val canLoadMore: Boolean,
    val errorState: DashboardError?,
    val snackbarError: String?,
)
