/*
 * Computes the start route once, from snapshots of auth, activation, source setup and the PIN
 * session, and writes it to MainViewModel.route.
 */
package app.ui.nav

import app.model.AppStatus
import app.signin.Authenticated
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class StartDestinationCheck(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Initialization runs before the auth and app states are read below.
        viewModel.authRepository.initialize()
        viewModel.deviceRepository.warmUp()

        // One-time reads of the current values; later changes do not recompute the route.
        val authState = viewModel.authRepository.authStateReadOnly.value
        val appStatus = viewModel.deviceRepository.appStatus.value
        // first() suspends until the preference flow emits once.
        val sourcesDone = viewModel.settings.hasConfiguredSourcesFlow.first()
        // The session expiry check runs on the IO dispatcher.
        val pinLocked = withContext(Dispatchers.IO) { viewModel.pinRepository.isSessionExpired() }

        // The first matching branch wins, so order sets priority: sign-in, activation, sources,
        // PIN, then dashboard.
        viewModel.route.value = when {
            // Example: signed in, activated, sources set and session expired gives pin_unlock; not
            // signed in gives signin whatever the rest.
            authState !is Authenticated -> "signin"
            appStatus !is AppStatus.Activated -> "activation"
            !sourcesDone -> "sources"
            pinLocked -> "pin_unlock"
            else -> "dashboard"
        }
    }
}
