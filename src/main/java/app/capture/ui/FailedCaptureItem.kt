/*
 * Builds a LazyColumn item lambda that renders the capture at the given index as a CaptureCard.
 */
package app.capture.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import io.zalnotro.mobile.data.db.CaptureEntity

/**
 * The index must lie within captures, which is the list captured when this lambda is created.
 */
internal fun FailedCaptureItem(
    captures: List<CaptureEntity>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    CaptureCard(capture = captures[index])
}
