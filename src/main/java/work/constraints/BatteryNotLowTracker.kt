/*
 * Holds the prefixed log tag for battery-not-low broadcast messages.
 */
package work.constraints

import androidx.work.Logger

internal abstract class BatteryNotLowTracker {
    companion object {
        val TAG = Logger.tagWithPrefix("BatteryNotLowTracker")
    }
}
