/*
 * Picks one of three composable bodies by caseId, each of which hands an AppLifecycleObserver
 * taken from screenProps to the PIN lock flow. Case 0 connects the lock observer to the current
 * lifecycle and shows the nav host. Case 1 wraps case 0 in a full-size surface padded for the
 * system bars. Any other caseId expects screenProps to be MainActivity and passes its observer to
 * AppRoot.
 */
package app.di

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.rememberNavController
import app.ui.nav.ZalnotroNavHost
import applock.AppLifecycleObserver
import io.zalnotro.mobile.MainActivity
import ui.AppRoot

class ComposableContent(val caseId: Int, val screenProps: Any?) {

    @Composable
    fun Content() {
        when (caseId) {
            0 -> {
                // The nav controller is saved and restored with the activity state.
                val navController = rememberNavController()
                val lifecycleOwner = LocalLifecycleOwner.current
                val appLifecycleObserver = screenProps as AppLifecycleObserver
                // The effect is keyed on the owner, the observer and the controller, so if any of
                // them changes, the old lifecycle observer is removed and a new one is added.
                DisposableEffect(lifecycleOwner, appLifecycleObserver, navController) {
                    ScreenCallback(lifecycleOwner, appLifecycleObserver, navController, 0)(this) as androidx.compose.runtime.DisposableEffectResult
                }
                ZalnotroNavHost(navController)
            }
            1 -> {
                Surface(Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars)) {
                    ComposableContent(0, screenProps as AppLifecycleObserver).Content()
                }
            }
            else -> {
                val appLifecycleObserver = (screenProps as MainActivity).appLifecycleObserver
                AppRoot.AppContent(appLifecycleObserver)
            }
        }
    }
}
