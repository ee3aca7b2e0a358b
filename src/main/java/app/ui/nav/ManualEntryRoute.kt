/*
 * Shows the manual ledger entry screen as a destination, giving it one SecondaryNavAction built
 * from the held NavController with index 4.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ledger.entry.ManualEntryScreen

class ManualEntryRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ManualEntryScreen(SecondaryNavAction(navController, 4))
    }
}
