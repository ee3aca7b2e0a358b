package app.diagnostics

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.journal.index.ActionHandler
import app.ui.nav.SignInRoute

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
        NavHost(navController, startDestination, route = ActionHandler.ROOT) {
            composable("signin") { if (signInScreen != null) signInScreen(it) else SignInRoute(navController)(this, it) }
        }
    }

    /** Whether the user granted this app notification-listener access (read again on resume). */
    fun fromContext(context: Context): Boolean =
        context.packageName in NotificationManagerCompat.getEnabledListenerPackages(context)
}
