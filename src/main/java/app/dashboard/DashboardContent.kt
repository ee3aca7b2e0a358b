/*
 * Chooses which dashboard view to draw from the current state, inside a full-size padded box. The
 * branches are checked in order and the first match wins.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun DashboardContent(
    viewModel: SummaryViewModel,
    onRetry: () -> Unit,
    onEmptyAction: () -> Unit,
    state: MutableState<DashboardState>,
    padding: PaddingValues
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(padding)
        .background(Color(0xFF0F0F10), RectangleShape)) {
        when {
            // The loading skeleton appears only when no rows are shown, so a load that runs while
            // rows are listed keeps them visible.
            state.value.isLoading && state.value.transactions.isEmpty() -> DashboardComponents.showLoadingState()
            // This branch runs only while the list is empty, so an error that arrives while rows
            // are shown falls to the content view. The !! depends on the null check earlier in the
            // same condition.
            state.value.transactions.isEmpty() && state.value.errorState != null -> DashboardComponents.showErrorState(state.value.errorState!!, viewModel::retry, onRetry)
            // A blank query is required here, so a search with no matches falls through to the
            // content view, which still gets setQuery.
            state.value.transactions.isEmpty() && state.value.query.isBlank() -> DashboardComponents.showEmptyState(onEmptyAction)
            else -> DashboardComponents.showDashboardContent(state.value, viewModel::refresh, viewModel::setQuery, viewModel::loadMore)
        }
    }
}
