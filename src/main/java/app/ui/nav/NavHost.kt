/*
 * Hosts the app's navigation: the host function reads the start route from MainViewModel and hands
 * it, with the controller and a sign-out action, to AppNavHost. The native dashboard is built here
 * with its five route actions and reached from other route classes through showNativeDashboard.
 */
package app.ui.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dashboard.DashboardComponents
import app.diagnostics.AppNavHost

@Composable
private fun NativeDashboard(navController: NavController) {
    // Route actions 0–4 are bound here; both dashboard routes reach them through
    // showNativeDashboard.
    DashboardComponents.DashboardScreen(
        NavRouteAction(navController, 0),
        NavRouteAction(navController, 1),
        NavRouteAction(navController, 2),
        NavRouteAction(navController, 3),
        NavRouteAction(navController, 4),
    )
}

/**
 * internal, so route classes in this module can reach the private NativeDashboard.
 */
@Composable
internal fun showNativeDashboard(navController: NavController) { NativeDashboard(navController) }

@Composable
fun ZalnotroNavHost(navController: NavHostController) {
    // hiltViewModel scopes MainViewModel to the nearest ViewModelStoreOwner, so recompositions
    // reuse one instance and its start check runs once.
    val viewModel = hiltViewModel<MainViewModel>()
    // collectAsState recomposes this host whenever the view model's route changes.
    val route = viewModel.route.collectAsState().value

    // Screen slots are passed as null; sign-out is bound to NavGraphAction 0.
    AppNavHost.Content(
        navController = navController,
        startDestination = route ?: "signin",
        signInScreen = null,
        activationScreen = null,
        sourcesScreen = null,
        dashboardScreen = null,
        settingsScreen = null,
        pinScreen = null,
        onSignOut = NavGraphAction(navController, 0)
    )
}
