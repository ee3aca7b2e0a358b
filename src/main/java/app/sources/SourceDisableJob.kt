/*
 * Writes one notification source's on or off state through the DataStore behind the view model's
 * prefs. It uses a single edit that suspends until the write finishes.
 */
package app.sources

import app.settings.dataStore
import app.settings.setNotifSourceDisabled
import app.settings.setNotifSourceEnabled
import androidx.datastore.preferences.core.edit

internal class SourceDisableJob(
    private val enabled: Boolean,
    private val viewModel: SourcesViewModel,
    private val sourceId: String,
) {
    suspend operator fun invoke() {
        val prefs = viewModel.prefs
        // When true it calls setNotifSourceEnabled, otherwise setNotifSourceDisabled, each with
        // prefs and sourceId.
        if (enabled) {
            val context = prefs.context
            // The write is one edit of the prefs' context's DataStore.
            context.dataStore.edit {
                it.setNotifSourceEnabled(prefs, sourceId)
            }
        } else {
            val context = prefs.context
            context.dataStore.edit {
                it.setNotifSourceDisabled(prefs, sourceId)
            }
        }
    }
}
