/*
 * Wraps a summary so that DashboardListContent can draw it as a lazy-list item by calling it with
 * the item scope.
 */
package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Draws the summary header for the summary; the item scope is unused.
 */
class SummaryItem(val summary: DashboardSummary) {
    @Composable
    operator fun invoke(item: LazyItemScope) { showSummaryHeader(summary = summary) }
}
