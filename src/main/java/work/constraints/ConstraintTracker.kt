/*
 * Holds the prefixed WorkManager log tag for constraint tracker messages.
 */
package work.constraints

import androidx.work.Logger

abstract class ConstraintTracker {
    companion object {
        val TAG = Logger.tagWithPrefix("ConstraintTracker")
    }
}
