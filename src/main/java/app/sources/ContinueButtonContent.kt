package app.sources

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ContinueButtonContent(
    val uiState: MutableState<SourcesUiState>,
) {
    @Composable
    fun RowScope.Content() {
        // The label changes only when both the SMS and notification enabled sets are empty.
        Text(text = if (uiState.value.smsEnabled.isEmpty() && uiState.value.notifEnabled.isEmpty()) "Continuer sans activer de source" else "Continuer")
    }

}
