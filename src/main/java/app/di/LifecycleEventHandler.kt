package app.di

import android.content.Context
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import applock.AppLifecycleObserver
import applock.SessionCheck
import applock.SessionRestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.diagnostics.AppNavHost
import navoptions.SessionStore

/**
 * Lifecycle observer chosen by caseId: 0 checks the PIN on start, 1 refreshes the host on resume,
 * anything else wires back handling on create.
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
            val navController = second as L1.A_2
            if (event == Lifecycle.Event.ON_START) {
                // After at least 60 s in the background, checks whether the PIN screen has to be shown.
                val needsPin: Boolean
                // A lastPause of 0 means no pause was recorded, so no PIN check is made.
                if (appLifecycleObserver.lastPause == 0L) {
                    needsPin = false
                } else {
                    val now = System.currentTimeMillis()
                    val timeInBackground = now - appLifecycleObserver.lastPause
                    // For example, lastPause 1_000_000 and now 1_061_000 give 61_000 ms, which
                    // runs the check; 59_999 ms does not.
                    if (timeInBackground >= 60_000L) {
                        // runBlocking holds the thread delivering this lifecycle event until
                        // SessionCheck completes.
                        needsPin = runBlocking(block = SessionCheck(appLifecycleObserver, null)) as Boolean
                        // Logs whole seconds; integer division turns 61_500 ms into 61.
                        A1.c_2.k(arrayOf<Any>(timeInBackground / 1000, 60L, needsPin))
                    } else {
                        needsPin = false
                        A1.c_2.k(arrayOf<Any>(timeInBackground / 1000, 60L))
                    }
                }
                if (needsPin) {
                    // Cleared before navigating, so a later ON_START with no new pause does not
                    // ask for the PIN again.
                    appLifecycleObserver.lastPause = 0L
                    appLifecycleObserver.scope.launch(block = SessionRestore(appLifecycleObserver, null))
                    A1.c_2.k(arrayOf<Any>())
                    navController.l("pin_unlock", SessionStore(19))
                }
            }
        }
            1 -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                val context = first as Context
                // Read again on every resume, so the state follows changes made while the app was
                // away.
                val newHost = AppNavHost.fromContext(context)
                (second as R.a0_2).setValue(newHost)
            }
        }
            else -> {
            // Hands the activity's back invoked dispatcher to the back press dispatcher once created.
            val onBackPressedDispatcher = first as c.C_2
            val activity = second as c.l_2
            // Runs only on ON_CREATE; other events are ignored.
            if (event == Lifecycle.Event.ON_CREATE) {
                val dispatcher: OnBackInvokedDispatcher = c.f_2.a.a(activity)
                onBackPressedDispatcher.e = dispatcher
                onBackPressedDispatcher.d(onBackPressedDispatcher.g)
            }
        }
        }
    }
}
