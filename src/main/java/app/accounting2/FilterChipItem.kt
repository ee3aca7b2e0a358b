/*
 * Renders one journal filter chip per lazy-list index, highlighted when that filter equals the
 * selected journal in the shared JournalState.
 */
package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class FilterChipItem(
    val filters: List<String>,
    val viewModel: JournalViewModel,
    val state: MutableState<Any?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            val filter = filters[index]
            val isSelected = (state.value as JournalState).selectedJournal == filter
            // Keyed on viewModel and filter, so each chip keeps its own click action until either
            // of them changes.
            val onClick = remember(viewModel, filter) { DispatchTask(1, viewModel, filter) }
            JournalChip(filter, isSelected, onClick)
        }
    }
}
