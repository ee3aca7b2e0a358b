package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

internal class TopAppBarActions(
    private val onOpenCaptures: () -> Unit,
    private val onOpenProTools: () -> Unit,
    private val onOpenSettings: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Icons appear in call order: captures, pro tools, then settings. Each icon lambda gives
        // accessibility services the button's label.
        IconButton(onClick = onOpenCaptures) { InboxIconLambda.INSTANCE.invoke(currentComposer, 0) }
        IconButton(onClick = onOpenProTools) { BusinessCenterIconLambda.INSTANCE.invoke(currentComposer, 0) }
        IconButton(onClick = onOpenSettings) { SettingsIconLambda.INSTANCE.invoke(currentComposer, 0) }
    }
}
