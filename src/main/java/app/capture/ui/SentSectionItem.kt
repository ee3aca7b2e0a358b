/*
 * Builds the "ENVOYÉES" section header, with its count and the same green as the SENT badge.
 */
package app.capture.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * The count is read from sentState when the header composes, so it follows the current state.
 */
internal fun SentSectionItem(
    sentState: State<CapturesState>,
): @Composable LazyItemScope.() -> Unit = {
    SectionHeader("ENVOYÉES", sentState.value.envoyees.size, Color(0xFF6FCF97))
}
