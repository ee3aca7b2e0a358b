/*
 * Pairs an anchors reference that can be swapped atomically with a coroutine mutex; the reference
 * starts as null.
 */
package app.draggable

import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReference

class AnchoredDragState {
    val anchorsRef: AtomicReference<Any?> = AtomicReference(null)
    val mutex: Mutex = Mutex()
}
