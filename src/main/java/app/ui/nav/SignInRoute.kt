/*
 * Presents the sign-in screen as a destination with one NavGraphAction of index 1, the same index
 * PinUnlockRoute invokes with "dashboard".
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.signin.SignInScreen

class SignInRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SignInScreen(NavGraphAction(navController, 1))
    }
}
