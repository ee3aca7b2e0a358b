/*
 * Shows the sources screen as a destination, giving it one route action with index 15, built from
 * the NavController this class holds.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.sources.SourcesComposables

class SourcesRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SourcesComposables.SourcesScreen(NavRouteAction(navController, 15))
    }
}
