/*
 * Shows a grey, centred notice that no transaction matches the current search, quoting the query
 * held by the DashboardState it was built with.
 */
package app.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class EmptyResultContent(val searchState: DashboardState) {
    /**
     * Calling the object with a LazyItemScope emits one full-width Text that reads
     * searchState.query at each composition.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) = Text(
        text = "Aucune transaction ne correspond à « ${searchState.query} ».",
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        color = Color(0xFFA1A1AA),
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
    )
}
