/*
 * Loads the trial balance for a fiscal period and exposes it as a read-only state flow. On
 * creation it requests the balance with no period and, in a separate coroutine, the period list;
 * each answer patches only its own fields of the shared state. Each selectPeriod call marks
 * loading, cancels the earlier balance request and writes either the new figures or an error.
 */
package app.accounting2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.AccountRemoteDataSource
import app.accounting.ApiSuccess
import app.logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import io.zalnotro.mobile.data.remote.dto.BalanceResponse
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BalanceViewModel @Inject constructor(internal val apiClient: AccountRemoteDataSource) : ViewModel() {

    /**
     * Starts in loading mode so the first frame shows progress before any request returns.
     */
    internal val state =
        MutableStateFlow(
            BalanceState(
                periods = emptyList(),
                selectedPeriod = null,
                accounts = emptyList(),
                totalDebitCents = 0,
                totalCreditCents = 0,
                isLoading = true,
                error = null,
            )
        )

    val stateFlow: StateFlow<BalanceState> = state.asStateFlow()

    init {
        // A null period leaves the choice to the server; the period it reports becomes
        // selectedPeriod.
        selectPeriod(null)
        viewModelScope.launch {
            when (val result = apiClient.fetchPeriods()) {
                is ApiSuccess -> {
                    val periods = result.value.data
                    state.update {
                        it.copy(periods = periods)
                    }
                }
                else -> {
                    // A failed period list is only logged; periods stays empty and error is
                    // untouched.
                    Logger.warn(result::class.simpleName)
                }
            }
        }
    }

    /**
     * selectedPeriod changes only on a successful load, so after a failed selection the previous
     * period is requested again.
     */
    fun retry() = selectPeriod(state.value.selectedPeriod)

    /** The balance request in flight; a newer selection cancels it, so its answer is never applied. */
    private var balanceJob: Job? = null

    fun selectPeriod(period: String?) {
        // Only the flags change here; accounts and totals from the last load stay in state until
        // the new answer arrives.
        state.update { it.copy(isLoading = true, error = null) }
        balanceJob?.cancel()
        balanceJob = viewModelScope.launch {
            when (val result = apiClient.getBalance(period)) {
                is ApiSuccess -> {
                    val balance: BalanceResponse = result.value
                    // The response's fiscalPeriod wins over the request; if it is null, the
                    // requested period, possibly null, is kept.
                    val resolvedPeriod = balance.fiscalPeriod ?: period
                    state.update {
                        it.copy(
                            selectedPeriod = resolvedPeriod,
                            accounts = balance.accounts,
                            totalDebitCents = balance.totalDebitCents,
                            totalCreditCents = balance.totalCreditCents,
                            isLoading = false,
                            error = null,
                        )
                    }
                    Logger.info(balance.accounts.size, balance.fiscalPeriod ?: "-")
                }
                else -> {
                    Logger.warn(result::class.simpleName)
                    state.update {
                        // The error text is derived from the result's class name, the same name
                        // that was just logged.
                        it.copy(isLoading = false, error = errorMessage(result::class.simpleName))
                    }
                }
            }
        }
    }
}
