/*
 * Shows a single muted message row in a lazy list for a period with no movements. The text spans
 * the full width, with 24 dp of vertical padding above and below it.
 */
package app.accounting2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object EmptyPeriodItem {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            "Aucun mouvement sur cette période.",
            modifier = with(scope) { Modifier.fillMaxWidth().padding(vertical = 24.dp) },
            color = Color(
                0xFFA1A1AA
            ),
            fontSize = 13.sp
        )
    }
}
