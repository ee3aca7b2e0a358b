package ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import app.di.ComposableContent
import applock.AppLifecycleObserver

object AppRoot {
    /** The app root: the dark theme the screens' colours are drawn for, then the app frame. */
    @Composable
    fun AppContent(appLifecycleObserver: AppLifecycleObserver) {
        MaterialTheme(colorScheme = darkColorScheme()) {
            ComposableContent(1, appLifecycleObserver).Content()
        }
    }
}
