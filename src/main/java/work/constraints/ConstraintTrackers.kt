package work.constraints

import android.content.Context
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class ConstraintTrackers(val context: Context, taskExecutor: TaskExecutor) {
    /**
     * The charging, battery-not-low and storage trackers each listen through a broadcast
     * receiver.
     */
    val batteryChargingTracker: ConstraintTracker<Boolean> = BatteryChargingTracker(context.applicationContext, taskExecutor)
    /**
     * Declared as BatteryNotLowTracker rather than ConstraintTracker, so callers reach tracker
     * members.
     */
    val batteryNotLowTracker: BatteryNotLowTracker = BatteryNotLowTracker(context.applicationContext, taskExecutor)
    val networkStateTracker: ConstraintTracker<NetworkState>
    val storageNotLowTracker: ConstraintTracker<Boolean>

    init {
        val applicationContext = context.applicationContext
        // Reads the network tag so NetworkStateUtils is initialized before its tracker
        val networkTag = NetworkStateUtils.TAG
        // Network state is the one tracker not built on a broadcast receiver.
        networkStateTracker = NetworkStateTracker(applicationContext, taskExecutor)
        storageNotLowTracker = StorageNotLowTracker(context.applicationContext, taskExecutor)
    }
}
