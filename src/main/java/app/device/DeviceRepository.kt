/*
 * Holds the device's activation status as a StateFlow, filled from the stored activated flag when
 * warmUp or refreshStatus is called.
 */
package app.device

import app.model.AppStatus
import app.settings.PrefsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/** The device's activation status, as recorded in the preferences. */
@Singleton
class DeviceRepository @Inject constructor(private val prefs: PrefsRepository) {
    /**
     * The status stays Unknown until the first refresh.
     */
    private val _appStatus = MutableStateFlow<AppStatus>(AppStatus.Unknown)
    val appStatus: StateFlow<AppStatus> = _appStatus.asStateFlow()

    suspend fun warmUp() = refreshStatus()

    suspend fun refreshStatus() {
        // first() takes only the currently stored value and does not keep collecting, so later
        // changes need another refreshStatus call.
        _appStatus.value = if (prefs.activatedOnServerFlow.first()) AppStatus.Activated else AppStatus.NotActivated
    }
}
