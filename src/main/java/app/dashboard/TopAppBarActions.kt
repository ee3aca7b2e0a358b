package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class TopAppBarActions(
    private val manageBeneficiaries: () -> Unit,
    private val viewTransactions: () -> Unit,
    private val flowHolder: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Icons appear in call order: beneficiaries, history, then logout. Each contentDescription
        // gives accessibility services the button's label.
        IconButton(onClick = manageBeneficiaries) { Icon(TopAppBarIcons.beneficiaries, contentDescription = "Bénéficiaires") }
        IconButton(onClick = viewTransactions) { Icon(TopAppBarIcons.history, contentDescription = "Historique") }
        IconButton(onClick = flowHolder) { Icon(TopAppBarIcons.logout, contentDescription = "Déconnexion") }
    }
}
