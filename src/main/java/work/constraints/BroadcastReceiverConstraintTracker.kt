/*
 * Holds the prefixed WorkManager log tag for broadcast receiver trackers.
 */
package work.constraints

import androidx.work.Logger

abstract class BroadcastReceiverConstraintTracker {
    companion object {
        val TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
    }
}
