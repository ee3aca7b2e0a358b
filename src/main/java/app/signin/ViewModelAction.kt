/*
 * Runs one of two sign-in button actions chosen by kind: 0 starts authorization and queues the
 * resulting Intent on the view model's channel for the screen to launch, and any other value
 * resets the button to Idle.
 */
package app.signin

import app.logging.Logger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelAction(
    private val viewModel: SignInViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Ignores presses while already Loading, so repeated taps don't start a second
                // authorization.
                if (viewModel._uiState.value !is SignInState.Loading) {
                    viewModel._uiState.value = SignInState.Loading
                    viewModel.viewModelScope.launch {
                        try {
                            val authIntent = viewModel.authRepository.startAuthorization()
                            viewModel._eventChannel.send(authIntent)
                        } catch (e: Exception) {
                            Logger.error()
                            viewModel._uiState.value =
                                ErrorState(e.message ?: "Impossible de demarrer la connexion")
                        }
                    }
                }
            }
            else -> {
                viewModel._uiState.value = SignInState.Idle
            }
        }
    }
}
