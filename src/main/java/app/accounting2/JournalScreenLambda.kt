package app.accounting2

import effects.DisposableHandle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.journal.index.ActionHandler
import android.webkit.WebView

// Lambda body shared by several screens; branch picks which one runs.
internal class JournalScreenLambda(
    val state: MutableState<Any?>,
    val branch: Int
) : Function1<Any?, Any> {
    /**
     * Every branch returns a non-null value because the result type is Any; only branch 3 returns
     * something other than Unit.
     */
    override operator fun invoke(value: Any?): Any = when (branch) {
        0 -> {
            val scope = value as LazyListScope
            // The entry list is read once, so the key lambda and the item content index the same
            // list.
            val entries = (state.value as JournalState).entries
            val entryKey = ActionHandler(23)
            val content = JournalEntryItem(entries)
            // Keying each item by its entry keeps item state attached to the entry when the list
            // reorders.
            scope.items(entries.size, key = { index -> entryKey(entries[index]) }) { index ->
                content(this, index)
            }
            Unit
        }
        2 -> {
            val webView = value as WebView
            // Stores the created WebView so other code can reach it through state.
            state.value = webView
            Unit
        }
        3 -> DisposableHandle(12, state)
        else -> {
            // Any branch above 3 expects a Boolean; another value throws ClassCastException.
            val flag = value as Boolean
            state.value = flag
            Unit
        }
    }
}
