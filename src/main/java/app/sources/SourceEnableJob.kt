/*
 * Writes one SMS source's on or off state through the DataStore behind the view model's prefs. It
 * uses a single edit that suspends until the write finishes.
 */
package app.sources

import app.settings.dataStore
import app.settings.setSmsSourceDisabled
import app.settings.setSmsSourceEnabled
import androidx.datastore.preferences.core.edit

internal class SourceEnableJob(
    private val enabled: Boolean,
    private val viewModel: SourcesViewModel,
    private val sourceId: String,
) {
    suspend operator fun invoke() {
        val prefs = viewModel.prefs
        // When true it calls setSmsSourceEnabled, otherwise setSmsSourceDisabled, each with prefs
        // and sourceId.
        if (enabled) {
            val context = prefs.context
            // The write is one edit of the prefs' context's DataStore.
            context.dataStore.edit {
                it.setSmsSourceEnabled(prefs, sourceId)
            }
        } else {
            val context = prefs.context
            context.dataStore.edit {
                it.setSmsSourceDisabled(prefs, sourceId)
            }
        }
    }
}
