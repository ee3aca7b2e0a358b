/*
 * Holds the ledger screen's state for one account and period, both read from the saved-state
 * arguments. Creating the view model starts a fetch. loadLedger marks the state as loading and
 * launches LoadLedgerAction, which reads apiClient, accountId and period back from this instance
 * and writes the outcome into uiState. Observers only ever see the read-only state.
 */
package app.accounting2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.AccountRemoteDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LedgerViewModel @Inject constructor(
    internal val apiClient: AccountRemoteDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A missing "account" argument becomes an empty id, and that id is still sent to the fetch.
     */
    val accountId: String =
        savedStateHandle.get<String>("account") ?: ""
    // A blank period or "latest" means no explicit period.
    val period: String? =
        savedStateHandle.get<String>("period")
            ?.takeIf { it.isNotBlank() && it != "latest" }

    /**
     * Internal and mutable so that LoadLedgerAction can update it. Outside the module, only the
     * read-only state below is exposed.
     */
    internal val uiState = MutableStateFlow(
        LedgerState(account = accountId, data = null, isLoading = true, error = null)
    )
    val state: StateFlow<LedgerState> = uiState.asStateFlow()

    /**
     * Loading starts as soon as the view model is created. The initial state already has loading
     * set to true.
     */
    init {
        loadLedger()
    }

    fun loadLedger() {
        // Loading is set and the error cleared before the coroutine starts, so a retry shows the
        // spinner at once while the last response is kept. Repeated calls run fetches in parallel,
        // and the last one to finish wins.
        uiState.update { it.copy(isLoading = true, error = null) }
        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared and
        // no late result is written after that.
        viewModelScope.launch {
            LoadLedgerAction(this@LedgerViewModel).invoke()
        }
    }
}
