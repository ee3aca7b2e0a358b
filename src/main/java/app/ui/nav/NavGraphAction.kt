/*
 * Turns a route string into a NavController call chosen by the index given at construction.
 */
package app.ui.nav

import androidx.navigation.NavController
import app.journal.index.ActionHandler

/**
 * Navigation callbacks that receive a route: 0 signs out to "signin", 1 goes where sign-in decided
 * on a fresh back stack, 2 opens the native screen the web dashboard names.
 */
class NavGraphAction(private val navController: NavController, private val index: Int) : (String) -> Unit {
    override fun invoke(route: String) {
        when (index) {
            // Index 0 ignores the route it receives; indexes 0 and 1 apply the same
            // ActionHandler(3) options, and any other index navigates with default options.
            0 -> navController.navigate("signin") { ActionHandler(3)(this) }
            1 -> navController.navigate(route) { ActionHandler(3)(this) }
            else -> navController.navigate(route)
        }
    }
}
