package app.ui.nav

import app.auth.ActivatedState
import app.auth.SignedOutState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class StartDestinationLambda(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Initialization runs before the auth and app states are read below.
        viewModel.authRepository.initialize()
        viewModel.authApi.warmUp()

        val authState = viewModel.authRepository.getAuthStateReadOnly().value
        val appStatus = viewModel.authApi.getAppStatus().value
        val sourcesDone = viewModel.settings.preferenceFlow.first()
        // The session expiry check runs on the IO dispatcher.
        val pinLocked = withContext(Dispatchers.IO) { viewModel.pinRepository.isSessionExpired() }

        // The first matching branch wins, so order sets priority: sign-in, activation, sources,
        // PIN, then dashboard.
        viewModel.startDestination.value = when {
            authState !is SignedOutState -> "signin"
            appStatus !is ActivatedState -> "activation"
            !sourcesDone -> "sources"
            pinLocked -> "pin_unlock"
            else -> "dashboard"
        }
    }
}
