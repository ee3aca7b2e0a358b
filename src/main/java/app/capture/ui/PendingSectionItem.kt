package app.capture.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Header of the "En attente" section, with the number of pending captures.
 */
internal fun PendingSectionItem(
    pendingState: State<CapturesState>,
): @Composable LazyItemScope.() -> Unit = {
    SectionHeader("EN ATTENTE", pendingState.value.enAttente.size, Color(0xFFE6B450))
}
