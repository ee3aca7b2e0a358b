/*
 * Loads journal entries for a period and a journal and exposes them as a single JournalState flow.
 * Every change goes through loadJournal, which marks loading, cancels the previous request and
 * writes either the entries or an error message. The period list is fetched once, in parallel,
 * when the view model is created.
 */
package app.accounting2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.AccountRemoteDataSource
import app.accounting.ApiSuccess
import app.logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class JournalViewModel @Inject constructor(
    private val apiClient: AccountRemoteDataSource,
) : ViewModel() {

    /**
     * Starts with isLoading true so the first collected state shows loading before any request
     * finishes.
     */
    private val state = MutableStateFlow(
        JournalState(
            periods = emptyList(),
            journals = emptyList(),
            selectedPeriod = null,
            selectedJournal = null,
            entries = emptyList(),
            isLoading = true,
            error = null,
        )
    )

    val uiState: StateFlow<JournalState> = state.asStateFlow()

    /**
     * The period passed is null as well, so the first request is plain /journal and selectedPeriod
     * becomes whatever fiscalPeriod the reply carries.
     */
    init {
        // selectedJournal is always null here, so the first journal fetch runs with a null id.
        loadJournal(state.value.selectedJournal)
        // This request runs alongside the first journal request; whichever finishes first updates
        // state first, and each copy changes only its own fields.
        viewModelScope.launch {
            val result = apiClient.fetchPeriods()
            // A failed period fetch is only logged; error and isLoading are left as they are.
            when (result) {
                is ApiSuccess -> state.update {
                    it.copy(
                        periods = result.value.data,
                        journals = result.value.journals
                    )
                }

                else -> Logger.error(result::class.simpleName)
            }
        }
    }

    /**
     * selectedPeriod is not changed here; it is set only when the reply arrives. If that load
     * fails the old period stays selected, so retry asks for the previous period, not the one just
     * chosen.
     */
    fun selectPeriod(period: String?) = loadJournal(period)

    fun retry() = loadJournal(state.value.selectedPeriod)

    fun selectJournal(journal: String?) {
        // Reselecting the current journal does nothing, which avoids a duplicate fetch.
        if (journal == state.value.selectedJournal) return
        // Updated before loadJournal because the launched coroutine reads selectedJournal back
        // from state.
        state.update { it.copy(selectedJournal = journal) }
        loadJournal(state.value.selectedPeriod)
    }

    /** The journal request in flight; a newer load cancels it, so its answer is never applied. */
    private var journalJob: Job? = null

    fun loadJournal(period: String?) {
        state.update { it.copy(isLoading = true, error = null) }
        journalJob?.cancel()
        journalJob = viewModelScope.launch {
            // Read at the start of the coroutine, after selectJournal has stored its value, so the
            // request uses the journal just chosen.
            val selectedJournal = state.value.selectedJournal
            when (val result = apiClient.fetchJournal(period, selectedJournal)) {
                is ApiSuccess -> {
                    state.update {
                        // Keeps the requested value as the period when the response carries none.
                        it.copy(
                            selectedPeriod = result.value.fiscalPeriod ?: period,
                            entries = result.value.data,
                            isLoading = false,
                            error = null,
                        )
                    }
                    Logger.info(
                        result.value.count,
                        result.value.fiscalPeriod ?: "-"
                    )
                }

                else -> {
                    Logger.error(result::class.simpleName)
                    state.update {
                        // On failure loading ends but the previous entries are kept, and the
                        // message is picked from the result's class name: NetworkError gives the
                        // connection message, while SessionRevoked falls to the generic one.
                        it.copy(
                            isLoading = false,
                            error = errorMessage(result::class.simpleName)
                        )
                    }
                }
            }
        }
    }
}
