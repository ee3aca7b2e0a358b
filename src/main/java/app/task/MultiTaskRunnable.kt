/*
 * Runs one of several one-shot callbacks, chosen by kind, casting target and argument to the types
 * that branch expects. Kind 1 passes a ListenableFuture's outcome to a coroutine continuation.
 * Kind 3 unregisters lifecycle callbacks, kind 7 delivers a Typeface, and kind 8 feeds a Consumer.
 * Every other kind starts target as a ValueAnimator. Callers must pair each kind with matching
 * objects, because a mismatch raises ClassCastException in run().
 */
package app.task

import android.animation.ValueAnimator
import android.app.Application
import android.graphics.Typeface
import android.view.View
import androidx.core.provider.FontsContractCompat
import androidx.core.util.Consumer
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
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
     * Builds kind 11, which falls to the default branch. Animator is stored as target and view as
     * argument; the animation and bounds values are not kept.
     */
    constructor(
        view: View?,
        animation: WindowInsetsAnimationCompat?,
        bounds: BoundsCompat?,
        animator: ValueAnimator?,
    ) : this(11, animator, view)

    override fun run() {
        when (kind) {
            1 -> {
                val task = argument as ListenableFuture<Any?>
                val continuation = target as CancellableContinuation<Any?>
                // A cancelled future cancels the continuation instead of resuming it with a value.
                if (task.isCancelled()) {
                    continuation.cancel()
                } else {
                    try {
                        continuation.resumeWith(Result.success(task.get()))
                    } catch (e: ExecutionException) {
                        // The ExecutionException wrapper is dropped, so the coroutine sees the
                        // future's own failure.
                        continuation.resumeWith(Result.failure(e.cause!!))
                    }
                }
            }
            3 -> (argument as Application).unregisterActivityLifecycleCallbacks(target as Application.ActivityLifecycleCallbacks?)
            7 -> {
                // With no font callback on the request callback, nothing happens.
                (argument as FontsContractCompat.FontRequestCallback).onTypefaceRetrieved(target as Typeface)
            }
            8 -> (argument as Consumer<Any?>).accept(target)
            else -> {
                (target as ValueAnimator).start()
            }
        }
    }
}
