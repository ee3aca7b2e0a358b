package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Draws the summary header for the model; the item scope is unused.
 */
class ItemContent(val model: DashboardSummary) {
    @Composable
    operator fun invoke(item: LazyItemScope) { showSummaryHeader(summary = model) }
}
