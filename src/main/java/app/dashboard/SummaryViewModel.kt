/*
 * Drives the native dashboard: a transaction list with loading flags, a query and paging, plus a
 * 30-day summary, all published through one DashboardState flow. Creation starts the list load and
 * the summary fetch at once. loadData and setQuery share refreshJob, so each new reload cancels
 * the pending or running one. When the summary fetch fails, the last successful response is
 * reused, or else a summary is computed from the loaded transactions.
 */
package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.AccountRemoteDataSource
import app.accounting.ApiSuccess
import app.accounting.AuthRepository
import app.logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import io.zalnotro.mobile.data.remote.dto.SummaryResponse
import io.zalnotro.mobile.data.remote.dto.TransactionDto
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SummaryViewModel @Inject constructor(
    internal val apiClient: AccountRemoteDataSource,
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * isLoading starts true so the first frame shows loading before init's fetch runs.
     */
    internal val _uiState = MutableStateFlow(
        DashboardState(
            transactions = emptyList(),
            summary = null,
            query = "",
            isLoading = true,
            isRefreshing = false,
            isLoadingMore = false,
            canLoadMore = false,
            errorState = null,
            snackbarError = null
        )
    )
    val state: StateFlow<DashboardState> = _uiState.asStateFlow()

    private var currentQuery: String? = null
    /**
     * Whichever of loadData or setQuery launches last cancels the other's job.
     */
    private var refreshJob: Job? = null
    /** before_id of the next page, from the last page loaded; null when there is none. */
    internal var cursor: String? = null
    /**
     * The last successful summary response, kept as the first fallback when a later fetch fails.
     */
    private var lastApiSummary: SummaryResponse? = null
    private companion object {
        /**
         * Types counted as outflow offline; every other type, unknown ones included, counts as
         * inflow.
         */
        val DEBIT_TYPES = setOf(
            "transfert_envoye", "paiement_marchand", "retrait_agent",
            "retrait", "frais", "fee",
            "transfer_out", "merchant_payment", "cash_out",
        )
    }

    /**
     * The two loads run concurrently, so if the summary fetch fails while the list is still empty,
     * the fallback is null and summary stays null.
     */
    init {
        loadData(isRefresh = false)
        loadSummary()
    }

    /**
     * Example: a first load gives isLoading true and isRefreshing false. A pull-to-refresh over a
     * filled list gives false and true. A delayed reload over a filled list sets both false,
     * reloading silently.
     */
    fun loadData(isRefresh: Boolean) {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = !isRefresh && it.transactions.isEmpty(),
                    isRefreshing = isRefresh,
                    errorState = null,
                )
            }
            refreshTransactions(isRefresh)
        }
    }

    // Retry and refresh load the summary again too, beside the list.
    fun retry() { loadData(isRefresh = false); loadSummary() }

    fun refresh() { loadData(isRefresh = true); loadSummary() }

    /** Keeps the new text at once and reloads the first page once typing pauses. */
    fun setQuery(query: String) {
        // The text is stored immediately so the field shows it before any reload.
        _uiState.update { it.copy(query = query) }
        refreshJob?.cancel()
        // Each keystroke restarts the 400 ms wait; three keys typed 100 ms apart yield one reload
        // 400 ms after the last.
        refreshJob = viewModelScope.launch { delayedRefresh() }
    }

    fun loadMore() {
        // A null cursor means there is no next page, so nothing changes.
        val beforeId = cursor ?: return
        _uiState.update { it.copy(isLoadingMore = true) }
        // Not stored in refreshJob, so a refresh or query change does not cancel this page load.
        viewModelScope.launch { loadMoreTransactions(beforeId) }
    }

    /** Ends the session, then [then] runs (the way back to sign-in). */
    fun signOut(then: () -> Unit) {
        viewModelScope.launch {
            authRepository.logout()
            // This runs only after logout returns; if the view model is cleared first, it never
            // runs.
            then()
        }
    }

    private fun loadSummary() {
        viewModelScope.launch {
            when (val result = apiClient.fetchSummary(days = 30)) {
                is ApiSuccess -> {
                    lastApiSummary = result.value
                    _uiState.update { it.copy(summary = result.value.toDomain()) }
                    Logger.info(result.value.days, result.value.count)
                }
                else -> {
                    Logger.warn(result::class.simpleName)
                    // Use cached API summary if available (even if online fetch failed),
                    // otherwise compute client-side from loaded transactions.
                    val summary = lastApiSummary?.toDomain()
                        ?: buildOfflineSummary(_uiState.value.transactions)
                    // An existing summary wins, so one shown from an earlier success survives a
                    // later failure.
                    _uiState.update { current ->
                        current.copy(summary = current.summary ?: summary)
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty list. Example: transfer_out 500 and a deposit of 2000 give outflow
     * 500 and inflow 2000; amounts are added as stored.
     */
    internal fun buildOfflineSummary(list: List<TransactionDto>): DashboardSummary? {
        if (list.isEmpty()) return null

        var inflow = 0L
        var outflow = 0L
        for (tx in list) {
            if (tx.transactionType in DEBIT_TYPES) outflow += tx.amountCents
            else inflow += tx.amountCents
        }

        val latestByProvider = mutableMapOf<String, ProviderBalance>()
        for (tx in list) {
            val balance = tx.balanceAfterCents ?: continue
            // The first transaction in list order with a balance wins for each provider. Providers
            // with no balance on any transaction get no entry.
            if (!latestByProvider.containsKey(tx.provider)) {
                latestByProvider[tx.provider] = ProviderBalance(
                    provider = tx.provider,
                    balanceCents = balance,
                    currency = tx.currency,
                    asOf = tx.occurredAt ?: tx.firstSeenAt,
                )
            }
        }

        // Currency comes from the first transaction; balances are ordered by provider name.
        return DashboardSummary(
            inflowCents = inflow,
            outflowCents = outflow,
            currency = list.first().currency,
            providerBalances = latestByProvider.values.sortedBy { it.provider },
            periodLabel = "Sur les ${list.size} dernières opérations — hors ligne",
            isLocalFallback = true,
        )
    }

    /**
     * Copies the server figures as they are and labels the period by the response's day count.
     */
    private fun SummaryResponse.toDomain(): DashboardSummary = DashboardSummary(
        inflowCents = inflowCents,
        outflowCents = outflowCents,
        currency = currency,
        providerBalances = providerBalances.map {
            ProviderBalance(
                provider = it.provider,
                balanceCents = it.balanceCents,
                currency = it.currency,
                asOf = it.asOf,
            )
        },
        periodLabel = "${days} derniers jours",
        isLocalFallback = false,
    )
}
