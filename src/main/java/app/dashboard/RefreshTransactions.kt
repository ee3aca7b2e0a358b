/*
 * Loads the first page of transactions and replaces the whole listed set, then resets the paging
 * cursor and flags. Each failure result is mapped to a DashboardError. The error becomes a
 * snackbar message only for a pull-to-refresh over rows already shown. In every other case it is
 * stored as errorState, which DashboardContent shows as a blocking screen only while the list is
 * empty.
 */
package app.dashboard

import app.accounting.ApiSuccess
import app.accounting.NetworkError
import app.accounting.NoSessionResult
import app.accounting.NotProvisionedFailure
import app.accounting.ServerError
import app.accounting.SessionRevoked
import app.accounting.Unavailable
import app.accounting.Unexpected
import app.accounting.ValidationErrorResult
import app.logging.Logger
import kotlinx.coroutines.flow.update

/**
 * Load or refresh the first page and replace the listed transactions with it.
 * Failures become a blocking [DashboardError], or a snackbar message when a
 * refresh fails while transactions are already shown.
 *
 * @param refreshing true for pull-to-refresh (non-blocking); false for the
 *   initial/retry load (blocking skeleton).
 */
internal suspend fun SummaryViewModel.refreshTransactions(refreshing: Boolean) {
    // A pull-to-refresh leaves any existing errorState in place. A blocking load clears it, so
    // that DashboardContent shows the skeleton instead of the old error while the list is empty.
    _uiState.update {
        if (refreshing) it.copy(isRefreshing = true, snackbarError = null)
        else it.copy(isLoading = true, errorState = null, snackbarError = null)
    }

    val query = _uiState.value.query.trim().takeIf { it.isNotBlank() }

    // Always requests the first page (beforeId null, 50 rows), even if older pages were appended
    // earlier.
    val error: DashboardError = when (val result = apiClient.listTransactions(limit = 50, beforeId = null, query = query)) {
        is ApiSuccess -> {
            val response = result.value
            val fresh = response.data
            // Resetting the cursor to this page's value means later loadMoreTransactions calls
            // continue from the fresh first page.
            cursor = response.nextBeforeId

            // The check isLocalFallback != false is true both for a null summary and for a local
            // fallback one. In those cases the summary is recomputed from this page alone, and
            // only a non-fallback summary survives.
            _uiState.update { state ->
                state.copy(
                    transactions = fresh,
                    // No summary yet, or only a local fallback: recompute it
                    // from the fresh page.
                    summary = if (state.summary?.isLocalFallback != false) {
                        buildOfflineSummary(fresh)
                    } else {
                        state.summary
                    },
                    isLoading = false,
                    isRefreshing = false,
                    isLoadingMore = false,
                    canLoadMore = response.hasMore,
                    errorState = null,
                    snackbarError = null,
                )
            }
            Logger.info(
                "dashboard load ok · count=%d · hasMore=%s · query=%s",
                response.count, response.hasMore, query ?: "-"
            )
            // Returning here skips the failure handling below, so the when yields a DashboardError
            // only on failure.
            return
        }

        is NoSessionResult -> {
            Logger.warn("dashboard load · no session (status=%s)", result.status ?: "null")
            // A missing session maps to SessionExpired, the same error as an unavailable session
            // below.
            DashboardError.SessionExpired
        }
        is Unavailable -> {
            Logger.warn("dashboard load · session unavailable")
            DashboardError.SessionExpired
        }
        is SessionRevoked -> {
            Logger.warn("dashboard load · session revoked (%s)", result.previousStatus)
            DashboardError.SessionRevoked
        }
        is NotProvisionedFailure -> {
            Logger.warn("dashboard load · account not provisioned")
            DashboardError.NotProvisioned
        }
        is ServerError -> {
            Logger.warn("dashboard load · server error (%d)", result.status)
            // The HTTP status is carried into the error so the snackbar text can show it.
            DashboardError.ServerUnavailable(result.status)
        }
        is NetworkError -> {
            Logger.error(result.cause, "dashboard load · network error")
            DashboardError.NoConnection
        }
        is ValidationErrorResult -> {
            Logger.warn("dashboard load · validation rejected (%s)", result.message)
            Unknown("Validation: ${result.message}")
        }
        is Unexpected -> {
            Logger.warn("dashboard load · unexpected (%d)", result.status)
            Unknown("HTTP ${result.status}")
        }
    }

    // This value is read after the failure, so it reflects the rows still listed. Example: a
    // pull-to-refresh over 20 rows that ends in NetworkError sets the snackbar "Pas de connexion"
    // and keeps the rows. With an empty list, the same error sets errorState to NoConnection.
    val wasEmpty = _uiState.value.transactions.isEmpty()
    _uiState.update { state ->
        if (refreshing && !wasEmpty) {
            // Data is already on screen: report the failure without blocking it.
            val message = when (error) {
                is DashboardError.SessionExpired -> "Session expirée — touche pour te reconnecter."
                is DashboardError.SessionRevoked -> "Session révoquée — réactivation nécessaire."
                is DashboardError.NotProvisioned -> "Compte non provisionné."
                is DashboardError.ServerUnavailable -> "Serveur indisponible (${error.status}) — réessaie."
                is DashboardError.NoConnection -> "Pas de connexion — vérifie ton réseau."
                is Unknown -> "Erreur : ${error.detail}"
            }
            // errorState is left untouched here, so any earlier blocking error stays set.
            state.copy(isLoading = false, isRefreshing = false, snackbarError = message)
        } else {
            // Initial and retry loads always end here, even when rows exist. In that case
            // DashboardContent keeps showing the rows, because its error branch requires an empty
            // list.
            state.copy(isLoading = false, isRefreshing = false, errorState = error)
        }
    }
}
