/*
 * Renders the activation screen as a navigation destination, passing it a single callback that
 * pairs the held NavController with route action index 14.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.onboarding.ActivationScreens

class ActivationRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ActivationScreens.ActivationScreen(NavRouteAction(navController, 14))
    }
}
