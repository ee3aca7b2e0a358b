package app.capture.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Section header composable.
 */
internal fun FailedSectionItem(
    failedState: State<CapturesState>,
): @Composable LazyItemScope.() -> Unit = {
    SectionHeader("ÉCHECS", failedState.value.echecs.size, Color(0xFFE57373))
}
