/*
 * Exposes the capture screen's state by combining all stored captures with two filter values from
 * the preferences. The state is recomputed whenever any of the three flows emits. The resend
 * actions read the current snapshot of that state, rewrite the chosen captures through the
 * repository, and then ask the relay pipeline to run its retry worker.
 */
package app.capture.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.PrefsRepository
import capture.relay.CaptureRelayPipeline
import capture.store.CaptureStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.CaptureRepository

/** The stored captures by section with their counts, the filter counts the prefs hold, and the resend actions. */
@HiltViewModel
class CapturesViewModel @Inject constructor(
    private val repository: CaptureRepository,
    private val pipeline: CaptureRelayPipeline,
    prefs: PrefsRepository,
) : ViewModel() {

    /**
     * Started eagerly, so the combine runs for the view model's whole life and state.value stays
     * current without collectors. Until all three flows have emitted once, it holds the empty
     * state with zero counts.
     */
    val state: StateFlow<CapturesState> = combine(
        repository.observeAll(),
        prefs.filterRejectedPromotionalFlow,
        prefs.filterRejectedNonTransactionalFlow,
    ) { all, promo, nonTx ->
        fun count(status: CaptureStatus) = all.count { it.status == status }
        // Example: captures with statuses SENT, RECEIVED and FAILED_RETRYABLE give two pending, no
        // failed and one sent entry, with counters 3, 1, 1, 1, 0.
        CapturesState(
            enAttente = all.filter { it.status == CaptureStatus.RECEIVED || it.status == CaptureStatus.FAILED_RETRYABLE },
            echecs = all.filter { it.status == CaptureStatus.FAILED_PERMANENT },
            envoyees = all.filter { it.status == CaptureStatus.SENT },
            counters = CaptureCounters(
                all.size, count(CaptureStatus.SENT), count(CaptureStatus.RECEIVED),
                count(CaptureStatus.FAILED_RETRYABLE), count(CaptureStatus.FAILED_PERMANENT),
            ),
            filterPromoRejected = promo,
            filterNonTxRejected = nonTx,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CapturesState(emptyList(), emptyList(), emptyList(), CaptureCounters(0, 0, 0, 0, 0), 0, 0))

    /** Makes every capture in progress due now and runs the retry worker at once. */
    fun retryNow() {
        viewModelScope.launch {
            // Only the captures pending in the snapshot read here are rewritten, one save each;
            // captures that arrive later are not touched.
            state.value.enAttente.forEach { repository.save(it.copy(nextRetryAt = null)) }
            // Scheduled only after the loop has saved every pending capture.
            pipeline.scheduleRetryWorker(0, true)
        }
    }

    /** Puts the failed captures back in the queue with a fresh count of attempts, and sends them now. */
    fun retryFailed() {
        viewModelScope.launch {
            // Setting RECEIVED moves each capture into the pending group the state computes, with
            // its attempts counted from zero again.
            state.value.echecs.forEach { repository.save(it.copy(status = CaptureStatus.RECEIVED, attempts = 0, lastError = null)) }
            pipeline.scheduleRetryWorker(0, true)
        }
    }
}
