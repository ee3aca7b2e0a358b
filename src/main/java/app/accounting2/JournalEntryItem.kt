/*
 * Renders the journal entry at a given lazy-list index as a JournalEntryCard; the index must lie
 * within entries.
 */
package app.accounting2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.zalnotro.mobile.data.remote.dto.JournalEntryDto

internal class JournalEntryItem(
    val entries: List<JournalEntryDto>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val entry = entries[index]
        JournalEntryCard(entry)
    }
}
