package app.dashboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object DashboardComponents {
    @Composable
    fun DashboardScreen(
        onOpenSettings: () -> Unit,
        onOpenCaptures: () -> Unit,
        onOpenProTools: () -> Unit,
        onOpenSources: () -> Unit,
        onSignOut: () -> Unit,
        viewModel: Any? = null,
    ) {
        Text("Tallyview")
    }
}
