package app.sources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.PrefsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.zalnotro.mobile.data.remote.CaptureConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SourcesViewModel @Inject constructor(
    val prefs: PrefsRepository,
    private val captureConfigRepository: CaptureConfigRepository,
) : ViewModel() {

    /**
     * Both enabled sets start empty, so nothing shows as on until the preference flows emit.
     */
    private val _state = MutableStateFlow(SourcesUiState(
        smsCatalog = DefaultCatalogs.smsCatalog,
        notifCatalog = DefaultCatalogs.notifCatalog,
        smsEnabled = emptySet(),
        notifEnabled = emptySet(),
        false
    ))
    val state: StateFlow<SourcesUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Ids that SmsSourceId rejects by throwing are dropped, and toSet removes duplicates.
            prefs.smsSourcesEnabled.collect { ids ->
                val parsed = ids.mapNotNull { s ->
                    runCatching { app.models.SmsSourceId(s) }.getOrNull()
                }.toSet()
                // Only smsEnabled is replaced, so the notification collector's result is kept.
                _state.value = _state.value.copy(smsEnabled = parsed)
            }
        }

        viewModelScope.launch {
            prefs.notifSourcesEnabled.collect { ids ->
                val parsed = ids.mapNotNull { s ->
                    runCatching { app.models.NotifSourceId(s) }.getOrNull()
                }.toSet()
                // Only notifEnabled is replaced, so the SMS collector's result is kept.
                _state.value = _state.value.copy(notifEnabled = parsed)
            }
        }

        viewModelScope.launch {
            captureConfigRepository.loadCachedCatalog()
        }
    }

    companion object {
        /** Remote entries first, then local-only entries not present in remote. */
        @JvmStatic
        fun mergeSources(local: List<KnownSource>, remote: List<KnownSource>): List<KnownSource> {
            // Example: local [a, b], remote [b, c] gives [b, c, a]; the remote b replaces the
            // local b.
            val remoteIds = remote.map { it.identifier }.toSet()
            val localExtra = local.filter { it.identifier !in remoteIds }
            return remote + localExtra
        }
    }

}
