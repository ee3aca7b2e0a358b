package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Contenu pull-to-refresh du tableau de bord.
 */
internal class RefreshContent(
    private val state: DashboardState,
    private val onLoadMore: () -> Unit,
) {
    @Composable
    operator fun BoxScope.invoke() {
        // The list content is remembered with state and onLoadMore as keys, so DashboardListContent
        // is rebuilt only when either key changes, not on every recomposition.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = remember(state, onLoadMore) { DashboardListContent(state, onLoadMore) },
        )
    }
}
