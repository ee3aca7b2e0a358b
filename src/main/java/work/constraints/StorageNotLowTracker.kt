/*
 * Holds the prefixed log tag for storage-not-low broadcast messages.
 */
package work.constraints

import androidx.work.Logger

abstract class StorageNotLowTracker {
    companion object {
        val TAG = Logger.tagWithPrefix("StorageNotLowTracker")
    }
}
