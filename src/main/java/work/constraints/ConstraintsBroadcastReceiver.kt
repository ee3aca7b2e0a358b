/*
 * Turns system battery and storage broadcasts into boolean tracker state. onReceive casts owner to
 * a ConstraintTracker and picks a branch by the tracker's concrete WorkManager class. It logs each
 * non-null action, then assigns true or false to the tracker's state for the actions that branch
 * recognises. Actions with no match, and intents without an action, leave state untouched.
 */
package work.constraints

import androidx.work.Logger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.impl.constraints.trackers.ConstraintTracker

// One receiver shared by the constraint trackers; receiverKind picks the owner.
class ConstraintsBroadcastReceiver(val receiverKind: Int, val owner: Any) : BroadcastReceiver() {

    /**
     * receiverKind 0 drives a ConstraintTracker, and any other value is ignored; owner must match
     * it or the cast throws.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (receiverKind) {
            0 -> {
                // Throws ClassCastException if owner is not a ConstraintTracker at all.
                val controller = owner as ConstraintTracker<Boolean>
                // A charging tracker handles charging, a battery-not-low tracker battery-not-low,
                // and any other tracker storage-not-low.
                when (controller) {
                    is androidx.work.impl.constraints.trackers.BatteryChargingTracker -> {
                        val action = intent.action
                        if (action == null) return
                        // Logged before matching, so unrecognised actions are still recorded.
                        Logger.get().debug(BatteryChargingTracker.TAG, "Received $action")
                        // Both the power-connected and charging actions mean true, and both
                        // disconnected and discharging mean false; anything else changes nothing.
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> controller.state = false
                            "android.os.action.DISCHARGING" -> controller.state = false
                            "android.os.action.CHARGING" -> controller.state = true
                            "android.intent.action.ACTION_POWER_CONNECTED" -> controller.state = true
                        }
                        return
                    }
                    is androidx.work.impl.constraints.trackers.BatteryNotLowTracker -> {
                        if (intent.action == null) return
                        Logger.get().debug(BatteryNotLowTracker.TAG, "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            // Switches on the string's hash first, then equals confirms the exact
                            // action, so a colliding hash alone never changes state.
                            when (action.hashCode()) {
                                -1980154005 -> if (action.equals("android.intent.action.BATTERY_OKAY")) {
                                    // Battery okay satisfies the battery-not-low constraint.
                                    controller.state = true
                                }
                                490310653 -> if (action.equals("android.intent.action.BATTERY_LOW")) {
                                    controller.state = false
                                }
                            }
                            return
                        }
                        return
                    }
                    else -> {
                        // Reached for any tracker other than the two battery kinds, so any other
                        // tracker passed as owner is driven by storage actions.
                        if (intent.action == null) return
                        Logger.get().debug(StorageNotLowTracker.TAG, "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            when (action.hashCode()) {
                                -1181163412 -> if (action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                    controller.state = false
                                }
                                -730838620 -> if (action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                    controller.state = true
                                }
                            }
                            return
                        }
                        return
                    }
                }
            }
        }
    }
}
