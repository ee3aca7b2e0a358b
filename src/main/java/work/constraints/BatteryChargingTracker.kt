/*
 * Holds the WorkManager log tag used for battery-charging broadcast messages.
 */
package work.constraints

import androidx.work.Logger

internal abstract class BatteryChargingTracker {
    companion object {
        val TAG = Logger.tagWithPrefix("BatteryChrgTracker")
    }
}
