package app.signin

import android.content.Intent
import app.accounting.AuthRepository
import app.data.PinRepository
import app.device.DeviceRepository
import app.settings.PrefsRepository
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * ViewModel for the sign-in screen
 * Manages the authentication UI state and flow
 */
@HiltViewModel
class SignInViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val deviceRepository: DeviceRepository,
    val preferences: PrefsRepository,
    val pinRepository: PinRepository,
) : ViewModel() {

    // Auth state from the repository (read-only)
    val authState: StateFlow<AuthUiState> = authRepository.authStateReadOnly

    // UI state for sign-in button
    val _uiState = MutableStateFlow<SignInState>(SignInState.Idle)
    /**
     * Read-only view; only code holding _uiState can change the button state.
     */
    val uiState: StateFlow<SignInState> = _uiState.asStateFlow()

    // Intents for the screen to launch
    val _eventChannel = Channel<Intent>(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each intent to one collector only; sent while nobody collects, it waits
     * in the buffer.
     */
    val eventFlow: Flow<Intent> = _eventChannel.receiveAsFlow()

    // Destination picked by the initial state check
    val _destination = MutableStateFlow<String?>(null)
    /**
     * Null until the initial check finishes; then "signin", "activation", "sources", "pin_unlock"
     * or "dashboard".
     */
    val destination: StateFlow<String?> = _destination.asStateFlow()

    /** SignedIn once the check picked a destination past sign-in, SignOut when it sends back to it. */
    val destinationActions: Flow<SignInAction> =
        destination.filterNotNull().map { if (it == "signin") SignInAction.SignOut else SignInAction.SignedIn }

    fun onAction(action: SignInAction) {
        when (action) {
            SignInAction.OnSignInWithGoogle -> ViewModelAction(this, 0)()
            // A result without data is a cancelled browser step: the button goes back to idle.
            is SignInAction.OnSignInResult -> action.result.data
                ?.let { viewModelScope.launch { SignInIntentHandler(this@SignInViewModel, it)() } }
                ?: ViewModelAction(this, 1)()
            is SignInAction.InitialStateCheck ->
                viewModelScope.launch { InitialStateCheck(this@SignInViewModel, mutableStateOf(action.authState))() }
            SignInAction.SignOut -> viewModelScope.launch { authRepository.logout() }
            SignInAction.SignedIn -> Unit
        }
    }

}
