/*
 * Hosts the web-view dashboard as a destination, handing the screen four callbacks that are all
 * built from one NavController.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.dashboard.DashboardWebViewScreen

class DashboardWebViewRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Arguments are passed by position, so order matters: route actions 16, 17 and 18 surround
        // a single graph action with index 2.
        DashboardWebViewScreen(
            NavRouteAction(navController, 16),
            NavRouteAction(navController, 17),
            NavGraphAction(navController, 2),
            NavRouteAction(navController, 18),
        )
    }
}
