/*
 * Invoked as a suspend function on a scope, it calls lockSession on the observer's PinRepository
 * and returns nothing.
 */
package applock

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Ends the unlocked session once the re-lock is decided, so only a correct PIN opens it again. */
class SessionRestore(
    private val observer: AppLifecycleObserver,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        observer.pinRepository.lockSession()
    }
}
