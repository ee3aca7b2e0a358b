package work.constraints

import android.content.Context
import tasks.TaskConfig
import tracking.StateTracker

class ConstraintTrackers(val context: Context, taskConfig: TaskConfig) {
    /**
     * Kinds 0, 1 and 2 select the charging, battery-not-low and storage branches of the shared
     * receiver.
     */
    val batteryChargingTracker: StateTracker = ConstraintController(context.applicationContext, taskConfig, 0)
    /**
     * Declared as ConstraintController rather than StateTracker, so callers reach controller
     * members.
     */
    val batteryNotLowTracker: ConstraintController = ConstraintController(context.applicationContext, taskConfig, 1)
    val networkStateTracker: StateTracker
    val storageNotLowTracker: StateTracker

    init {
        val applicationContext = context.applicationContext
        // Reads the network tag so NetworkStateUtils is initialized before its tracker
        val networkTag = NetworkStateUtils.TAG
        // Network state is the one tracker not built on ConstraintController.
        networkStateTracker = NetworkStateTracker(applicationContext, taskConfig)
        storageNotLowTracker = ConstraintController(context.applicationContext, taskConfig, 2)
    }
}
