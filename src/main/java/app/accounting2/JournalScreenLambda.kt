/*
 * Builds lazy-list content and WebView bookkeeping from one shared MutableState, which is read or
 * written according to branch. Branch 0 lists journal entries, and branch 1 lists captures in
 * pending, failed and sent sections. Branches 2 and 3 store a WebView and later destroy it, and
 * any other branch stores a Boolean. Each list branch casts state.value to the type it expects, so
 * the branch must match what the state holds.
 */
package app.accounting2

import kotlinx.coroutines.DisposableHandle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.journal.index.ActionHandler
import app.capture.ui.CapturesState
import app.capture.ui.PendingSectionItem
import app.capture.ui.FailedSectionItem
import app.capture.ui.SentSectionItem
import app.capture.ui.PendingCaptureItem
import app.capture.ui.FailedCaptureItem
import app.capture.ui.SentCaptureItem
import app.capture.ui.captureIdKey
import app.capture.ui.captureIdSelector
import android.webkit.WebView

// Lambda body shared by several screens; branch picks which one runs.
internal class JournalScreenLambda(
    val state: MutableState<Any?>,
    val branch: Int
) : Function1<Any?, Any> {
    /**
     * Unchecked view of the same state as State<CapturesState>, handed to the section headers.
     */
    @Suppress("UNCHECKED_CAST")
    private val capturesState get() = state as State<CapturesState>

    /**
     * Every branch except 3 returns Unit; branch 3 returns the handle itself.
     */
    override operator fun invoke(value: Any?): Any = when (branch) {
        0 -> {
            val scope = value as LazyListScope
            val entries = (state.value as JournalState).entries
            val entryKey = ActionHandler(23)
            val content = JournalEntryItem(entries)
            // Items are keyed by a value derived from each entry, not by index, so per-item state
            // stays with its entry when the list shifts.
            scope.items(entries.size, key = { index -> entryKey(entries[index]) }) { index ->
                content(this, index)
            }
            Unit
        }
        1 -> {
            val scope = value as LazyListScope
            // A section, header plus items, is emitted only when its list is non-empty, always in
            // the order pending, failed, sent; for example, with no failures the failed header
            // never appears.
            if ((state.value as CapturesState).enAttente.isNotEmpty()) {
                val header = PendingSectionItem(capturesState)
                scope.item(key = "section-attente") { header(this) }
                val pending = (state.value as CapturesState).enAttente
                val pendingKey = ActionHandler(29)
                val content = PendingCaptureItem(pending)
                scope.items(pending.size, key = { index -> pendingKey(pending[index]) }) { index ->
                    content(this, index)
                }
            }
            if ((state.value as CapturesState).echecs.isNotEmpty()) {
                val header = FailedSectionItem(capturesState)
                scope.item(key = "section-echecs") { header(this) }
                val failed = (state.value as CapturesState).echecs
                val failedKey = captureIdKey
                val content = FailedCaptureItem(failed)
                scope.items(failed.size, key = { index -> failedKey(failed[index]) }) { index ->
                    content(this, index)
                }
            }
            if ((state.value as CapturesState).envoyees.isNotEmpty()) {
                val header = SentSectionItem(capturesState)
                scope.item(key = "section-envoyees") { header(this) }
                val sent = (state.value as CapturesState).envoyees
                val sentKey = captureIdSelector
                val content = SentCaptureItem(sent)
                scope.items(sent.size, key = { index -> sentKey(sent[index]) }) { index ->
                    content(this, index)
                }
            }
            Unit
        }
        2 -> {
            val webView = value as WebView
            state.value = webView
            Unit
        }
        // Pairs with branch 2: disposing destroys the WebView it stored.
        3 -> DisposableHandle { (state.value as? WebView)?.destroy() }
        else -> {
            // Throws unless value is a Boolean.
            val flag = value as Boolean
            state.value = flag
            Unit
        }
    }
}
