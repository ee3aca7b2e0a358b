/*
 * Records, as one app-wide singleton, the wall-clock time of each stop, and owns a coroutine scope
 * on the main dispatcher.
 */
package applock

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.PinRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Stamps the time the app went to the background; the ON_START handler compares it with the
 * 60 s re-lock delay.
 */
@Singleton
class AppLifecycleObserver @Inject constructor(val pinRepository: PinRepository) : DefaultLifecycleObserver {
    /**
     * Stays 0 until the first onStop.
     */
    var lastPause: Long = 0L
    /**
     * SupervisorJob keeps one failed child from cancelling the others; Main.immediate starts a
     * launch at once when already on the main thread.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onStop(owner: LifecycleOwner) {
        lastPause = System.currentTimeMillis()
    }
}
