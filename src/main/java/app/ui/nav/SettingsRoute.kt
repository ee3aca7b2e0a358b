/*
 * Shows the settings screen as a destination, with eight route-action callbacks that all wrap the
 * one NavController.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.settings2.SettingsScreen

class SettingsRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Indices 19 through 26 follow the screen's positional parameter order, so swapping two of
        // them swaps which action those two settings slots trigger.
        SettingsScreen(
            NavRouteAction(navController, 19), NavRouteAction(navController, 20),
            NavRouteAction(navController, 21), NavRouteAction(navController, 22),
            NavRouteAction(navController, 23), NavRouteAction(navController, 24),
            NavRouteAction(navController, 25), NavRouteAction(navController, 26)
        )
    }
}
