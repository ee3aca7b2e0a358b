/*
 * Turns each Preferences snapshot into one typed value for a downstream collector. The index,
 * fixed at construction, picks which repository key is read. An unset key becomes its default
 * before it is emitted.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Projects each Preferences snapshot to the field selected by index (with its
// default when unset) and emits that value downstream.
internal class PreferenceFieldCollector(
    private val downstream: FlowCollector<Any?>,
    private val repository: PrefsRepository,
    private val index: Int,
) : FlowCollector<Preferences> {

    /**
     * Indices 0 to 8 map to fixed keys. Any other index falls through to the tenant id, which is
     * emitted as null when unset.
     */
    override suspend fun emit(value: Preferences) {
        when (index) {
            0 -> downstream.emit(value[repository.smsSendersEnabledKey] ?: emptySet<String>())
            1 -> downstream.emit(value[repository.isActivatedOnServerKey] ?: false)
            2 -> downstream.emit(value[repository.notifPackagesEnabledKey] ?: emptySet<String>())
            3 -> downstream.emit(value[repository.hasConfiguredSourcesKey] ?: false)
            4 -> downstream.emit(value[repository.filterRejectedPromotionalKey] ?: 0)
            5 -> downstream.emit(value[repository.filterRejectedNonTransactionalKey] ?: 0)
            6 -> downstream.emit(value[repository.seenLinesKey] ?: emptySet<String>())
            // When unset this gives -1, which means every SIM line is captured.
            7 -> downstream.emit(value[repository.trackedSubscriptionIdKey] ?: -1)
            8 -> downstream.emit(value[repository.deviceIdKey] ?: "")
            else -> downstream.emit(value[repository.tenantIdKey])
        }
    }
}
