package app.task

import android.animation.ValueAnimator
import android.app.Application
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.work.impl.model.WorkSpec
import animation.AnimationDispatcher
import animation.AnimationInfo
import callbacks.ResultCallback
import concurrent.TaskFuture
import constraints.JobFactory
import delivery.Deliverer
import diagnostics.LoggerHolder
import executors.Releasable
import fonts.TypefaceRequest
import foreground.WorkJobs
import futures.FutureResults
import geometry.AnimationBounds
import kotlinx.coroutines.CancellableContinuation
import listeners.SyncHolder
import logging.Logger
import recreation.ActivityRecreator
import recreation.RecreatorCallbacks
import scheduling.RunnableScheduler
import tasks.PendingResult
import workstate.SessionNotRegistered
import workstate.SwitchCase
import java.util.concurrent.ExecutionException

/** Runs one of several small actions, chosen by [kind], on [target] and [argument]. */
internal class MultiTaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /** Same as the primary constructor, but takes the argument before the target. */
    constructor(kind: Int, argument: Any?, target: Any?, swapped: Boolean) : this(kind, target, argument)

    /**
     * Always builds kind 11, which starts the animator on the view. The animation and bounds
     * arguments are not kept.
     */
    constructor(
        view: View?,
        animation: AnimationInfo?,
        bounds: AnimationBounds?,
        animator: ValueAnimator?,
    ) : this(11, animator, view)

    /**
     * Kind 9. The result's own lock is taken while the holder lock is held, so the order is always
     * holder, then result. A null exception throws NullPointerException.
     */
    private fun reportError() {
        val holder = target as SyncHolder<*>
        synchronized(holder.lock) {
            val listener = holder.value
            val result = argument as PendingResult<*>
            var e: Exception? = null
            synchronized(result.lock) {
                e = result.exception as Exception?
            }
            if (e == null) throw NullPointerException("null reference")
            LoggerHolder.logger.log()
        }
    }

    /**
     * Kind 10. Delivers the pending result's value to the holder's callback while the holder lock
     * is held.
     */
    private fun dispatchResult() {
        val holder = target as SyncHolder<*>
        synchronized(holder.lock) {
            val switchCase = holder.value as SwitchCase<*, *>
            val value = (argument as PendingResult<*>).getResult()
            when (switchCase.kind) {
                4 -> (switchCase.callback as ResultCallback).invoke(value)
                else -> (switchCase.callback as ResultCallback).invoke(value)
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                Logger.get().info(WorkScheduler.TAG, "Scheduling work ${(argument as WorkSpec).id}")
                (target as WorkScheduler).store.insert(argument as WorkSpec)
            }
            // Kind 1. A cancelled future cancels the continuation. An ExecutionException resumes
            // it with the underlying cause rather than the wrapper, and a null cause throws
            // NullPointerException.
            1 -> {
                val task = argument as TaskFuture<Any?>
                val continuation = target as CancellableContinuation<Any?>
                if (task.isCancelled()) {
                    continuation.cancel()
                } else {
                    try {
                        continuation.resumeWith(Result.success(FutureResults.await(task)))
                    } catch (e: ExecutionException) {
                        continuation.resumeWith(Result.failure(e.cause!!))
                    }
                }
            }
            2 -> (argument as RecreatorCallbacks).value = target
            3 -> (argument as Application).unregisterActivityLifecycleCallbacks(target as RecreatorCallbacks?)
            4 -> {
                try {
                    // The stop method that takes a reason is preferred. The three-argument stop is
                    // used only when it is absent.
                    val method = ActivityRecreator.performStopWithReason
                    if (method != null) {
                        method.invoke(argument, target, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStop.invoke(argument, target, false)
                    }
                } catch (e2: RuntimeException) {
                    // Only a plain "Unable to stop" failure is passed on; other runtime errors are swallowed.
                    if (e2.javaClass == RuntimeException::class.java && e2.message?.startsWith("Unable to stop") == true) {
                        throw e2
                    }
                } catch (th: Throwable) {
                    // Any non-runtime throwable is logged and not rethrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th)
                }
            }
            // Kind 5. The store lock is released before the jobs lock is taken, so the two are
            // never held together. Only specs for which b() is true get a job. The spec and its
            // job are stored under the same key.
            5 -> {
                val store = (target as WorkJobs).owner.store
                val request = synchronized(store.lock) { store.get(argument as String?)?.spec }
                if (request != null && request.b()) {
                    val jobs = target as WorkJobs
                    synchronized(jobs.lock) {
                        jobs.specs[SessionNotRegistered.key(request)] = request
                        val e = target as WorkJobs
                        jobs.jobs[SessionNotRegistered.key(request)] = JobFactory.create(e.context, request, e.config.dispatcher, e)
                    }
                }
            }
            // Kind 6. The releasable is released under its lock even if the runnable throws.
            6 -> {
                try {
                    (target as Runnable).run()
                } finally {
                    val releasable = argument as Releasable
                    synchronized(releasable.lock) {
                        releasable.release()
                    }
                }
            }
            7 -> {
                // With no typeface request on the handler, nothing happens.
                val callback = (argument as RunnableScheduler).handler as TypefaceRequest? ?: return
                callback.onTypefaceLoaded(target as Typeface?)
            }
            8 -> (argument as Deliverer).deliver(target)
            9 -> reportError()
            10 -> dispatchResult()
            else -> {
                // Handles kind 11 and any other unmatched kind.
                AnimationDispatcher.dispatchStart(argument as View?)
                (target as ValueAnimator).start()
            }
        }
    }
}
