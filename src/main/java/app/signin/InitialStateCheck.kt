package app.signin

import androidx.compose.runtime.State
import app.logging.Logger
import app.model.AppStatus
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InitialStateCheck(
    private val viewModel: SignInViewModel,
    private val authState: State<AuthUiState>
) {
    /**
     * Check initial state - detect where we are and update UI accordingly
     */
    suspend operator fun invoke() {
        // Routing runs only once signed in; otherwise the destination stays unchanged.
        if (authState.value !is Authenticated) return

        viewModel.viewModelScope.launch {
            viewModel.deviceRepository.refreshStatus()

            // Read again here, since the state may have left signed-in by now.
            val authState = viewModel.authRepository.authStateReadOnly.value
            val appStatus = viewModel.deviceRepository.appStatus.value
            val hasSources = viewModel.preferences.hasConfiguredSourcesFlow.first()

            // The first matching rule wins: being signed out beats activation, which beats
            // source setup, which beats the PIN.
            val target = when {
                authState !is Authenticated -> {
                    Logger.debug()
                    "signin"
                }
                appStatus !is AppStatus.Activated -> "activation"
                !hasSources -> "sources"
                viewModel.pinRepository.isSessionExpired() -> "pin_unlock"
                else -> "dashboard"
            }

            Logger.logState(target, appStatus::class.simpleName, hasSources)
            viewModel._destination.value = target
        }
    }
}
