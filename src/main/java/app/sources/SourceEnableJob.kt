package app.sources

import app.settings.DataStoreHolder
import app.settings.setSmsSourceDisabled
import app.settings.setSmsSourceEnabled
import kotlinx.coroutines.withContext

/**
 * Applies one on/off choice for an SMS source: `enabled` true calls setSmsSourceEnabled, false
 * calls setSmsSourceDisabled.
 */
internal class SourceEnableJob(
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
                setSmsSourceEnabled(prefs, sourceId)
            }
        } else {
            val context3 = prefs.context
            withContext(DataStoreHolder.getDataStore(context3)) {
                setSmsSourceDisabled(prefs, sourceId)
            }
        }
    }
}
