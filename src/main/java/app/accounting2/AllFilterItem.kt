/*
 * Renders the "Tous" chip that clears the journal filter. It is highlighted while the shared state
 * has no selected journal, and a click calls selectJournal(null).
 */
package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class AllFilterItem(
    val viewModel: JournalViewModel,
    val state: MutableState<Any?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // The cast throws if state holds anything but a JournalState.
            val isAll = (state.value as JournalState).selectedJournal == null
            // remember reuses the click action across recompositions until viewModel changes.
            val onClick = remember(viewModel) { { viewModel.selectJournal(null) } }
            JournalChip("Tous", isAll, onClick)
        }
    }
}
