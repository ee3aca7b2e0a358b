/*
 * Runs two onboarding pages in sequence inside one destination, then leaves it by popping the back
 * stack.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.onboarding.NotificationListenerPage
import app.onboarding.PermissionsPage

class PermissionsRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The runtime permissions, then notification-listener access; continuing from it goes back.
        var listenerStep by rememberSaveable { mutableStateOf(false) }
        // rememberSaveable keeps the step through rotation and restored state, so the user stays
        // on the listener page; the flag only ever turns true here.
        if (!listenerStep) PermissionsPage(onContinue = { listenerStep = true })
        else NotificationListenerPage(onContinue = { navController.popBackStack() })
    }
}
