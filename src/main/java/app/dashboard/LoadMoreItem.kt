/*
 * Renders a full-width outlined button at the end of a lazy list that calls onLoadMore when
 * tapped. While state.isLoadingMore is true, the button is disabled and shows a loading label, so
 * further taps are ignored until that flag clears.
 */
package app.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Bouton "Afficher plus" de la liste des transactions.
 */
internal class LoadMoreItem(
    private val state: DashboardState,
    private val onLoadMore: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        OutlinedButton(
            onClick = onLoadMore,
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            enabled = !state.isLoadingMore,
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = Color(0xFFF59E0B)
            ),
        ) {
            // The label reads the same flag as enabled, so the text and the disabled look always
            // change together.
            Text(if (state.isLoadingMore) "Chargement…" else "Afficher plus")
        }
    }
}
