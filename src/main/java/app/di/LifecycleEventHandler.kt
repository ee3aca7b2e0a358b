/*
 * Reacts to lifecycle events for the two observers that ScreenCallback registers. With caseId 0 it
 * decides on ON_START whether to send the user to the PIN screen. With caseId 1 it copies the
 * notification-listener grant into a Compose state on ON_RESUME. first and second hold that case's
 * arguments and are cast inside each case, so a mismatched pair throws ClassCastException only
 * when a matching event arrives.
 */
package app.di

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import applock.AppLifecycleObserver
import applock.SessionCheck
import applock.SessionRestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.navigation.NavController
import app.diagnostics.AppNavHost
import app.journal.index.ActionHandler
import timber.log.Timber

/**
 * Lifecycle observer chosen by caseId: 0 checks the PIN on start, 1 re-reads notification-listener
 * access on resume.
 */
class LifecycleEventHandler : LifecycleEventObserver {
    val caseId: Int
    val first: Any?
    val second: Any?

    constructor(caseId: Int, first: Any?, second: Any?) {
        this.caseId = caseId
        this.first = first
        this.second = second
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (caseId) {
            0 -> {
            val appLifecycleObserver = first as AppLifecycleObserver
            val navController = second as NavController
            if (event == Lifecycle.Event.ON_START) {
                // After at least 60 s in the background, checks whether the PIN screen has to be shown.
                val needsPin: Boolean
                // A lastPause of 0 means no pause has been recorded, or it was cleared after a PIN
                // prompt, so the app is not locked.
                if (appLifecycleObserver.lastPause == 0L) {
                    needsPin = false
                } else {
                    val now = System.currentTimeMillis()
                    val timeInBackground = now - appLifecycleObserver.lastPause
                    // Example: paused at 1_000_000 ms and started again at 1_059_999 ms gives
                    // 59_999 ms, which is under the limit, so no check runs; one more millisecond
                    // runs SessionCheck.
                    if (timeInBackground >= 60_000L) {
                        // runBlocking holds the thread that delivers the lifecycle event until
                        // SessionCheck finishes, so navigation waits for its answer.
                        needsPin = runBlocking(block = SessionCheck(appLifecycleObserver, null)) as Boolean
                        Timber.d("onStart: %ds in background (lock after %ds), needsPin=%s", timeInBackground / 1000, 60L, needsPin)
                    } else {
                        needsPin = false
                        Timber.d("onStart: %ds in background (lock after %ds)", timeInBackground / 1000, 60L)
                    }
                }
                if (needsPin) {
                    // lastPause is cleared before navigating so that another ON_START without a
                    // new pause does not ask for the PIN again.
                    appLifecycleObserver.lastPause = 0L
                    appLifecycleObserver.scope.launch(block = SessionRestore(appLifecycleObserver, null))
                    Timber.d("onStart: PIN required")
                    navController.navigate("pin_unlock") { ActionHandler(19)(this) }
                }
            }
        }
            1 -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                val context = first as Context
                val granted = AppNavHost.hasNotificationListenerAccess(context)
                (second as MutableState<Boolean>).value = granted
            }
        }
        }
    }
}
