/*
 * Holds the sources screen's state. Two coroutines follow the stored SMS and notification ids and
 * pass each parsed set to CatalogEmitter, and a third merges the backend catalog over the built-in
 * ones. Toggles and finish only launch writes through prefs, and the screen's state changes when
 * the stored flows emit again.
 */
package app.sources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.models.NotifSourceId
import app.models.SmsSourceId
import app.settings.PrefsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.zalnotro.mobile.data.remote.CaptureConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the sources screen shows: both catalogs and the ids the user enabled in each. */
data class SourcesUiState(
    val smsCatalog: List<KnownSource>,
    val notifCatalog: List<KnownSource>,
    val smsEnabled: Set<SmsSourceId>,
    val notifEnabled: Set<NotifSourceId>,
    val isSaving: Boolean,
)

@HiltViewModel
class SourcesViewModel @Inject constructor(
    val prefs: PrefsRepository,
    private val captureConfigRepository: CaptureConfigRepository,
) : ViewModel() {

    @JvmField
    val mutableState = MutableStateFlow(SourcesUiState(
        smsCatalog = DefaultCatalogs.smsCatalog,
        notifCatalog = DefaultCatalogs.notifCatalog,
        smsEnabled = emptySet(),
        notifEnabled = emptySet(),
        false
    ))
    val state: StateFlow<SourcesUiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // An id whose constructor throws is dropped, so one bad stored value doesn't end the
            // collection.
            prefs.smsSendersFlow.collect { ids ->
                val parsed = ids.mapNotNull { id ->
                    runCatching { SmsSourceId(id) }.getOrNull()
                }.toSet()
                // The SMS stream passes 0, and the notification stream passes 1.
                CatalogEmitter(this@SourcesViewModel, 0).emit(parsed)
            }
        }

        viewModelScope.launch {
            prefs.notifPackagesFlow.collect { ids ->
                val parsed = ids.mapNotNull { id ->
                    runCatching { NotifSourceId(id) }.getOrNull()
                }.toSet()
                CatalogEmitter(this@SourcesViewModel, 1).emit(parsed)
            }
        }

        viewModelScope.launch {
            // The backend's catalog, fetched each time, or the cached copy when that fails, goes
            // before the built-in one.
            val remote = captureConfigRepository.fetchCatalog() ?: captureConfigRepository.loadCachedCatalog() ?: return@launch
            // If both calls return null, the launch ends and the built-in catalogs stay. update
            // recomputes the merge if the state changed meanwhile.
            mutableState.update {
                it.copy(smsCatalog = mergeSources(it.smsCatalog, remote.sms), notifCatalog = mergeSources(it.notifCatalog, remote.notif))
            }
        }
    }

    fun setSmsSourceEnabled(id: String, enabled: Boolean) {
        // SMS toggles go through SourceEnableJob, which picks the setter from the flag.
        viewModelScope.launch { SourceEnableJob(enabled, this@SourcesViewModel, id)() }
    }

    fun setNotifSourceEnabled(id: String, enabled: Boolean) {
        viewModelScope.launch { SourceDisableJob(enabled, this@SourcesViewModel, id)() }
    }

    /** Records that sources are configured, then leaves the screen. */
    fun finish(onDone: () -> Unit) {
        // onDone runs only after setHasConfiguredSources returns. It never runs if the scope is
        // cancelled first.
        viewModelScope.launch {
            prefs.setHasConfiguredSources()
            onDone()
        }
    }

    companion object {
        /** Remote entries first, then local-only entries not present in remote. */
        @JvmStatic
        fun mergeSources(local: List<KnownSource>, remote: List<KnownSource>): List<KnownSource> {
            // For example, local [A, B] and remote [B2, C], where B2 shares B's identifier, give
            // [B2, C, A]. An empty remote returns local unchanged.
            val remoteIds = remote.map { it.identifier }.toSet()
            val localExtra = local.filter { it.identifier !in remoteIds }
            return remote + localExtra
        }
    }

}
