package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.pinpad.PinMode
import app.pinpad.PinScreen

class PinUnlockRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Shows the pin pad in CHANGE mode; completion is handed to route action 13.
        PinScreen(PinMode.CHANGE, onDone = NavRouteAction(navController, 13), padding = null)
    }
}
