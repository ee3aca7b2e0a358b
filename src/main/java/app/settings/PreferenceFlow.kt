/*
 * Projects one preference field as a cold Flow: every Preferences snapshot from upstream goes
 * through a PreferenceFieldCollector, built with the repository and the field index, which emits
 * into the downstream collector.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** One preference field as a flow: each stored snapshot is projected by [PreferenceFieldCollector]. */
class PreferenceFlow<T>(
    private val upstream: Flow<Preferences>,
    private val repository: PrefsRepository,
    private val index: Int,
) : Flow<T> {
    /**
     * The cast is unchecked, so T must match what the field at index produces, or the mismatch
     * surfaces where values are used as T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(PreferenceFieldCollector(collector as FlowCollector<Any?>, repository, index))
    }
}
