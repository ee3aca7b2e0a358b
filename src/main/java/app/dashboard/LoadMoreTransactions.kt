/*
 * Appends the page before the stored cursor to the listed transactions and updates paging flags in
 * the shared UI state. A validation rejection clears the cursor and reloads from the first page
 * through loadData. Any other failure only stops the spinner and sets a snackbar message.
 */
package app.dashboard

import app.accounting.ApiSuccess
import app.accounting.ValidationErrorResult
import app.logging.Logger
import kotlinx.coroutines.flow.update

/**
 * Fetch the next page using [beforeId] and append it. Duplicate ids are
 * filtered.
 */
internal suspend fun SummaryViewModel.loadMoreTransactions(beforeId: String) {
    // Whitespace-only text becomes a null query, which sends an unfiltered listing.
    val query = _uiState.value.query.trim().takeIf { it.isNotBlank() }

    when (val result = apiClient.listTransactions(limit = 50, beforeId = beforeId, query = query)) {
        is ApiSuccess -> {
            val response = result.value
            val fresh = response.data
            // The cursor advances before the state update, so the next call continues from this
            // page.
            cursor = response.nextBeforeId

            _uiState.update { state ->
                val existingIds = state.transactions.map { it.id }.toHashSet()
                // Existing order is kept and only unseen ids are appended. Example: shown a,b plus
                // fresh b,c gives a,b,c.
                val appended = state.transactions + fresh.filterNot { it.id in existingIds }
                state.copy(
                    transactions = appended,
                    // Keep the page sums in sync as older rows get appended.
                    summary = if (state.summary?.isLocalFallback == true) buildOfflineSummary(appended) else state.summary,
                    isLoadingMore = false,
                    canLoadMore = response.hasMore,
                )
            }
            // The appended count is fresh.size, which still includes any duplicates dropped above.
            Logger.info(
                "dashboard load more ok · appended=%d · hasMore=%s",
                fresh.size, response.hasMore
            )
        }

        is ValidationErrorResult -> {
            Logger.warn("dashboard load more rejected · resetting to page 1")
            // The cursor is cleared before loadData runs, so the reload does not reuse the
            // rejected position.
            cursor = null
            _uiState.update { it.copy(isLoadingMore = false) }
            // Out-of-range / stale cursor: restart cleanly from the first page.
            loadData(isRefresh = false)
        }

        else -> {
            Logger.warn("dashboard load more failed · %s", result::class.simpleName)
            // The listed rows and canLoadMore stay unchanged, so the user can retry loading more.
            _uiState.update {
                it.copy(
                    isLoadingMore = false,
                    snackbarError = "Chargement de la suite impossible — réessaie.",
                )
            }
        }
    }
}
