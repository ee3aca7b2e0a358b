/*
 * Builds a NetworkState snapshot from the connectivity manager's active network: connected,
 * validated, metered, and not roaming.
 */
package work.constraints

import androidx.work.Logger
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.impl.constraints.NetworkState

abstract class NetworkStateUtils {
    companion object {
        val TAG = Logger.tagWithPrefix("NetworkStateTracker")
        fun ConnectivityManager.getNetworkState(): NetworkState {
            val info = activeNetworkInfo
            var isValidated = false
            val isConnected = info != null && info.isConnected
            try {
                var networkCapabilities: NetworkCapabilities? = getNetworkCapabilities(activeNetwork)
                // Validated only when the active network reports NET_CAPABILITY_VALIDATED; no
                // capabilities means false.
                isValidated = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } catch (e: SecurityException) {
                Logger.get().error(NetworkStateUtils.TAG, "Unable to validate active network", e)
            }
            val activeNetworkMetered = isActiveNetworkMetered
            // With no active network info, both connected and not-roaming are false.
            return NetworkState(isConnected, isValidated, activeNetworkMetered, info != null && !info.isRoaming)
        }
    }
}
