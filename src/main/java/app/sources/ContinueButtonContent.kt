package app.sources

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ContinueButtonContent(
    val uiState: State<SourcesUiState>,
) {
    @Composable
    fun RowScope.Content() {
        // The label changes only when both the SMS and notification enabled sets are empty.
        Text(text = if (uiState.value.smsEnabled.isEmpty() && uiState.value.notifEnabled.isEmpty()) "Continuer sans activer de source" else "Continuer")
    }

    /** The label as a composable lambda, for the Java button that draws it. */
    val content: @Composable RowScope.() -> Unit = { Content() }
}
