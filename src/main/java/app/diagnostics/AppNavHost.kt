/*
 * Declares the navigation graph under ActionHandler.ROOT and maps each route string to its screen.
 * A route with a ScreenSlot parameter draws the caller's slot when one is given. Otherwise it
 * builds the default route object with navController and calls it with the animation scope and the
 * back stack entry. Alongside the graph, MainViewModel's auth state is watched, so that losing
 * authentication on any screen other than sign-in calls onSignOut. A separate helper checks
 * whether this package is among the enabled notification listeners.
 */
package app.diagnostics

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.accounting2.BalanceScreen
import app.accounting2.JournalScreen
import app.journal.index.ActionHandler
import app.pinpad.PinMode
import app.pinpad.PinScreen
import app.settings2.LinesScreen
import app.signin.Unauthenticated
import app.ui.nav.ActivationRoute
import app.ui.nav.DashboardNativeRoute
import app.ui.nav.DashboardRoute
import app.ui.nav.DashboardWebViewRoute
import app.ui.nav.LedgerRoute
import app.ui.nav.ManualEntryRoute
import app.ui.nav.ProToolsRoute
import app.ui.nav.MainViewModel
import app.ui.nav.PermissionsRoute
import app.ui.nav.NavRouteAction
import app.ui.nav.PinUnlockRoute
import app.ui.nav.SettingsRoute
import app.ui.nav.NavDefaults
import app.ui.nav.SignInRoute
import app.ui.nav.SourcesRoute
import app.upload.PiecesScreen

/**
 * This type matches the content lambda of composable(), so a slot runs with the same
 * AnimatedContentScope receiver and back stack entry as a default screen.
 */
typealias ScreenSlot = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/** The app's navigation graph: each route of app/ui/nav, unless a slot replaces its screen. */
object AppNavHost {
    @Composable
    fun Content(
        navController: NavHostController,
        startDestination: String,
        signInScreen: ScreenSlot?,
        activationScreen: ScreenSlot?,
        sourcesScreen: ScreenSlot?,
        dashboardScreen: ScreenSlot?,
        settingsScreen: ScreenSlot?,
        pinScreen: ScreenSlot?,
        onSignOut: (String) -> Unit,
    ) {
        // A session that ends anywhere past sign-in (logout, refused refresh) returns to sign-in.
        val authState by hiltViewModel<MainViewModel>().authRepository.authStateReadOnly.collectAsState()
        // This effect reruns whenever authState changes. It skips a null current route (before the
        // graph has a destination) and the signin route itself, so onSignOut("signin") fires only
        // from other screens.
        LaunchedEffect(authState) {
            val current = navController.currentDestination?.route
            if (authState is Unauthenticated && current != null && current != "signin") onSignOut("signin")
        }
        // startDestination must name one of the route strings declared below.
        NavHost(navController, startDestination, route = ActionHandler.ROOT) {
            // A null slot means the default is used: SignInRoute(navController) yields a screen
            // function, which is then called with this scope and the entry. The next routes follow
            // the same pattern.
            composable("signin") { if (signInScreen != null) signInScreen(it) else SignInRoute(navController)(this, it) }
            composable("dashboard") { if (dashboardScreen != null) dashboardScreen(it) else DashboardRoute(navController)(this, it) }
            composable("activation") { if (activationScreen != null) activationScreen(it) else ActivationRoute(navController)(this, it) }
            composable("sources") { if (sourcesScreen != null) sourcesScreen(it) else SourcesRoute(navController)(this, it) }
            // This route, and those from pin_setup onward, have no slot parameter, so they always
            // draw their fixed screen.
            composable("permissions") { PermissionsRoute(navController)(this, it) }
            composable("settings") { if (settingsScreen != null) settingsScreen(it) else SettingsRoute(navController)(this, it) }
            composable("pin_unlock") { if (pinScreen != null) pinScreen(it) else PinUnlockRoute(navController)(this, it) }
            // The setup and change routes share PinScreen. They differ only in PinMode and in the
            // number given to NavRouteAction.
            composable("pin_setup") { PinScreen(PinMode.SETUP, NavRouteAction(navController, 11)) }
            composable("pin_change") { PinScreen(PinMode.CHANGE, NavRouteAction(navController, 12)) }
            composable("lignes") { LinesScreen(NavRouteAction(navController, 10)) }
            // The stored content is called directly with the scope, the entry, the current
            // Composer and 0.
            composable("captures") { NavDefaults.capturesContent.invoke(this, it, currentComposer, 0) }
            composable("dashboard_web") { DashboardWebViewRoute(navController)(this, it) }
            composable("dashboard_native") { DashboardNativeRoute(navController)(this, it) }
            composable("pro_tools") { ProToolsRoute(navController)(this, it) }
            // journal, balance and pieces go back by popping the back stack. balance also opens
            // the ledger for the account and period that its callback receives.
            composable("journal") { JournalScreen(onBack = { navController.popBackStack() }) }
            composable("balance") { BalanceScreen({ navController.popBackStack() }, { account, period -> LedgerRoute.open(navController, account, period) }) }
            composable(LedgerRoute.ROUTE) { LedgerRoute(navController)(this, it) }
            composable("manual_entry") { ManualEntryRoute(navController)(this, it) }
            composable("pieces") { PiecesScreen(onBack = { navController.popBackStack() }) }
        }
    }

    /** Whether the user granted this app notification-listener access (read again on resume). */
    fun hasNotificationListenerAccess(context: Context): Boolean =
        context.packageName in NotificationManagerCompat.getEnabledListenerPackages(context)
}
