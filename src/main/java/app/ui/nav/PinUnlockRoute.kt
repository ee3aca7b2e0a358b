package app.ui.nav

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.pinpad.PinMode
import app.pinpad.PinScreen

class PinUnlockRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back leaves the app, as on a root screen, rather than showing the screen under the lock.
        val activity = LocalContext.current as Activity
        BackHandler { activity.finish() }
        // Shows the pin pad in UNLOCK mode; completion goes back to where the lock came up (route
        // action 13), or to the dashboard when the app started on the lock.
        PinScreen(PinMode.UNLOCK, onCompleted = {
            if (navController.previousBackStackEntry != null) NavRouteAction(navController, 13)() else NavGraphAction(navController, 1)("dashboard")
        })
    }
}
