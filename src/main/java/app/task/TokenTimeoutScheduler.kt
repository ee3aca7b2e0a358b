package app.task

import android.os.Handler
import app.dispatch.DispatchRunnable
import scheduling.RunnableScheduler
import timeouts.TimeoutConfig
import workstate.TimeoutToken
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

internal class TokenTimeoutScheduler(
    val scheduler: RunnableScheduler,
    val config: TimeoutConfig,
) {
    /**
     * 90 minutes, which is 5,400,000 ms.
     */
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90L)
    val lock: Any = Any()
    val pendingTasks: MutableMap<TimeoutToken, Runnable> = LinkedHashMap()

    /**
     * Storing the task under the lock lets cancelTimeout find it. The post itself happens outside
     * the lock.
     */
    fun scheduleTimeout(token: TimeoutToken) {
        val task = DispatchRunnable(2, this, token)
        synchronized(lock) {
            pendingTasks[token] = task
            Unit
        }
        (scheduler.handler as Handler).postDelayed(task, timeoutMillis)
    }

    /**
     * A token with no pending task is ignored. Removal under the lock hands the task to only one
     * caller.
     */
    fun cancelTimeout(token: TimeoutToken) {
        val task = synchronized(lock) { pendingTasks.remove(token) }
        if (task != null) {
            (scheduler.handler as Handler).removeCallbacks(task)
        }
    }
}
