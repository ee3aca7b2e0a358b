/*
 * Renders the pro tools screen as a destination, building all seven of its callbacks from the same
 * NavController.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.export.ui.ProToolsScreen

class ProToolsRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Passed by position: route actions 27 to 29 come first, then SecondaryNavAction indices 0
        // to 3, so reordering changes which slot each callback fills.
        ProToolsScreen(
            NavRouteAction(navController, 27), NavRouteAction(navController, 28),
            NavRouteAction(navController, 29), SecondaryNavAction(navController, 0),
            SecondaryNavAction(navController, 1), SecondaryNavAction(navController, 2),
            SecondaryNavAction(navController, 3)
        )
    }
}
