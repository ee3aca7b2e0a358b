package app.dashboard

import io.zalnotro.mobile.data.remote.dto.TransactionDto

/**
 * Screen state. summary stays null until fetched or derived offline.
 */
data class DashboardState(
    val transactions: List<TransactionDto>,
    val summary: DashboardSummary?,
    val query: String,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val canLoadMore: Boolean,
    val errorState: ErrorState?,
    val snackbarError: String?
)
