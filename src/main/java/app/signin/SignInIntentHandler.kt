/*
 * Passes the returned authorization Intent to the auth repository, then sets the button state to
 * Idle on success or ErrorState on failure.
 */
package app.signin

import android.content.Intent
import app.logging.Logger

class SignInIntentHandler(private val viewModel: SignInViewModel, private val intent: Intent) {
    suspend operator fun invoke() {
        viewModel.authRepository.handleAuthorizationResponse(intent).onSuccess {
            viewModel._uiState.value = SignInState.Idle
        }.onFailure { exception ->
            Logger.error()
            // Uses a fixed text when the exception message is null.
            viewModel._uiState.value = ErrorState(exception.message ?: "Echec de la connexion")
        }
    }
}
