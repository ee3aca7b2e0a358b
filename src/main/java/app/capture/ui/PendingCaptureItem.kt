/*
 * Builds a LazyColumn item lambda that draws the capture at a given index with CaptureCard.
 */
package app.capture.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import io.zalnotro.mobile.data.db.CaptureEntity

internal fun PendingCaptureItem(
    captures: List<CaptureEntity>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    CaptureCard(capture = captures[index])
}
