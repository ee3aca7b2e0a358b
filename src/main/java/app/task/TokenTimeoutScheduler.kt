/*
 * Arms a 90-minute timeout for each work token that stops the work with STOP_REASON_TIMEOUT, and
 * can disarm it again. Each runnable is stored under lock, so cancelTimeout can remove that same
 * instance from the handler.
 */
package app.task

import androidx.work.WorkInfo
import androidx.work.impl.DefaultRunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

internal class TokenTimeoutScheduler(
    val scheduler: DefaultRunnableScheduler,
    val launcher: WorkLauncher,
) {
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90L)
    val lock: Any = Any()
    val pendingTasks: MutableMap<StartStopToken, Runnable> = LinkedHashMap()

    fun scheduleTimeout(token: StartStopToken) {
        val task = Runnable { launcher.stopWork(token, WorkInfo.STOP_REASON_TIMEOUT) }
        synchronized(lock) {
            // Scheduling the same token again replaces the stored runnable, so the earlier posted
            // one can no longer be removed.
            pendingTasks[token] = task
            Unit
        }
        scheduler.handler.postDelayed(task, timeoutMillis)
    }

    fun cancelTimeout(token: StartStopToken) {
        val task = synchronized(lock) { pendingTasks.remove(token) }
        if (task != null) {
            scheduler.handler.removeCallbacks(task)
        }
    }
}
