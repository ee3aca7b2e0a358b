/*
 * Exposes its repositories publicly so StartDestinationCheck can read them, and starts that check
 * once, in viewModelScope, when the view model is created.
 */
package app.ui.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.AuthRepository
import app.data.PinRepository
import app.device.DeviceRepository
import app.settings.PrefsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Holds the start route, null until [StartDestinationCheck] has computed it. */
@HiltViewModel
class MainViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val deviceRepository: DeviceRepository,
    val settings: PrefsRepository,
    val pinRepository: PinRepository,
) : ViewModel() {
    /**
     * The nav host uses "signin" as the start while this is null.
     */
    val route = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch { StartDestinationCheck(this@MainViewModel)() }
    }
}
