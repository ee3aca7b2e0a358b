/*
 * Shows a horizontally scrolling, lazily composed row; ScreenCallback builds its content from the
 * items, selection and callback, applied to the row's scope.
 */
package app.accounting2

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import app.di.ScreenCallback

@Composable
fun LedgerItemRow(items: List<String>, selected: String?, onSelect: (String) -> Unit) {
    LazyRow {
        ScreenCallback(items, selected, onSelect, 2)(this)
    }
}
