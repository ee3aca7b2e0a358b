package app.sources

import app.settings.DataStoreHolder
import app.settings.setNotifSourceDisabled
import app.settings.setNotifSourceEnabled
import kotlinx.coroutines.withContext

/**
 * Applies one on/off choice for a notification source: `enabled` true calls setNotifSourceEnabled,
 * false calls setNotifSourceDisabled.
 */
internal class SourceDisableJob(
    private val enabled: Boolean,
    private val viewModel: SourcesViewModel,
    private val sourceId: String,
) {
    suspend operator fun invoke() {
        val prefs = viewModel.prefs
        if (enabled) {
            val context2 = prefs.context
            // The write runs inside the coroutine context returned by DataStoreHolder for the
            // prefs' context.
            withContext(DataStoreHolder.getDataStore(context2)) {
                setNotifSourceEnabled(prefs, sourceId)
            }
        } else {
            val context3 = prefs.context
            withContext(DataStoreHolder.getDataStore(context3)) {
                setNotifSourceDisabled(prefs, sourceId)
            }
        }
    }
}
