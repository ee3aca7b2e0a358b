package work.constraints

import androidx.work.Logger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import broadcast.BroadcastHandler
import com.google.android.play.core.install.zza
import listener.ListenerRegistry
import logging.LoggerHolder
import java.util.HashSet

// One receiver shared by the constraint trackers, a broadcast handler and the update listener registry; receiverKind picks the owner.
class ConstraintsBroadcastReceiver(val receiverKind: Int, val owner: Any) : BroadcastReceiver() {

    /**
     * receiverKind 0 drives a ConstraintController, 1 a BroadcastHandler, and any other value a
     * ListenerRegistry; owner must match it or the cast throws.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (receiverKind) {
            0 -> {
                val controller = owner as ConstraintController
                // controller.kind 0 handles charging, 1 battery-not-low, and any other value
                // storage-not-low.
                when (controller.kind) {
                    0 -> {
                        val action = intent.action
                        // Intents without an action are dropped before logging.
                        if (action == null) return
                        Logger.get().a(BatteryChargingTracker.TAG, "Received $action")
                        // Any other action is logged but leaves the constraint state unchanged.
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> controller.onConstraintChanged(false)
                            "android.os.action.DISCHARGING" -> controller.onConstraintChanged(false)
                            "android.os.action.CHARGING" -> controller.onConstraintChanged(true)
                            "android.intent.action.ACTION_POWER_CONNECTED" -> controller.onConstraintChanged(true)
                        }
                        return
                    }
                    1 -> {
                        if (intent.action == null) return
                        Logger.get().a(BatteryNotLowTracker.TAG, "Received " + intent.action)
                        val action2 = intent.action
                        if (action2 != null) {
                            // The equals check after the hash match keeps a different action with
                            // a colliding hash from flipping the constraint.
                            when (action2.hashCode()) {
                                -1980154005 -> if (action2.equals("android.intent.action.BATTERY_OKAY")) {
                                    controller.onConstraintChanged(true)
                                }
                                490310653 -> if (action2.equals("android.intent.action.BATTERY_LOW")) {
                                    controller.onConstraintChanged(false)
                                }
                            }
                            return
                        }
                        return
                    }
                    else -> {
                        if (intent.action == null) return
                        Logger.get().a(StorageNotLowTracker.TAG, "Received " + intent.action)
                        val action3 = intent.action
                        if (action3 != null) {
                            // As above, the hash only narrows the match; equals confirms it.
                            when (action3.hashCode()) {
                                -1181163412 -> if (action3.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                    controller.onConstraintChanged(false)
                                }
                                -730838620 -> if (action3.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                    controller.onConstraintChanged(true)
                                }
                            }
                            return
                        }
                        return
                    }
                }
            }
            1 -> {
                (owner as BroadcastHandler).onBroadcastReceived()
            }
            else -> {
                val registry = owner as ListenerRegistry
                // Broadcasts carrying another app's package name are only logged, never delivered
                // to listeners.
                if (context.packageName != intent.getStringExtra("package.name")) {
                    registry.logWriter.log(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                } else {
                    registry.logWriter.log("List of extras in received intent:")
                    for (key in intent.extras!!.keySet()) {
                        registry.logWriter.log("Key: %s; value: %s", key, intent.extras!!.get(key))
                    }
                    registry.logWriter.log("List of extras in received intent needed by fromUpdateIntent:")
                    registry.logWriter.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                    registry.logWriter.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    // Missing extras default to 0, so an absent status never equals 11.
                    val installState = zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"))
                    registry.logWriter.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    // Holding the registry lock keeps registrations from changing while listeners
                    // are notified.
                    synchronized(registry) {
                        // Iterating a copy lets a callback unregister itself without a
                        // ConcurrentModificationException.
                        for (listener in HashSet(registry.listeners)) {
                            // Listeners are invoked only for status 11; every other state is just
                            // logged.
                            if (installState.a == 11) {
                                LoggerHolder.logger.log()
                                listener.callback.invoke()
                            }
                        }
                    }
                }
            }
        }
    }
}
