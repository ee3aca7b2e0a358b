/*
 * Pairs the ledger destination's route template with a helper that fills it in, and renders the
 * ledger screen with a navigation action bound to this route's controller.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.accounting2.LedgerScreen

/** The ledger of one account for one period; LedgerViewModel reads both arguments. */
class LedgerRoute(private val navController: NavController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LedgerScreen(SecondaryNavAction(navController, 4))
    }

    companion object {
        /**
         * open fills both path slots: open(nav, "cash", null) navigates to ledger/cash/latest.
         */
        const val ROUTE = "ledger/{account}/{period}"

        /** The balance's account click: a missing period goes as "latest". */
        fun open(navController: NavController, account: String, period: String?) =
            navController.navigate("ledger/$account/${period ?: "latest"}")
    }
}
