/*
 * Renders the native dashboard for a navigation destination; only the NavController held at
 * construction reaches the dashboard.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class DashboardNativeRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Shares showNativeDashboard with DashboardRoute, so both render identical screens.
        showNativeDashboard(navController)
    }
}
