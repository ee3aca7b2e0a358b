/*
 * The answer comes from isPinEnabled() on the observer's repository, read each time it is invoked.
 */
package applock

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Whether the PIN has to be asked again after the time spent in the background. */
class SessionCheck(
    private val observer: AppLifecycleObserver,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = observer.pinRepository.isPinEnabled()
}
