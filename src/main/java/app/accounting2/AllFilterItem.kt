package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class AllFilterItem(
    val handler: AccountingViewModel,
    val filterState: MutableState<Any?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // Tous is selected exactly when no journal is chosen.
            val isAll = (filterState.value as JournalState).selectedJournal == null
            // remember reuses the click action across recompositions until handler changes.
            val onClick = remember(handler) { { handler.selectJournal(null) } }
            JournalChip("Tous", isAll, onClick)
        }
    }
}
