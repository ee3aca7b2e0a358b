/*
 * Lays out the intro card's body: a medium title, a 6dp gap, then the explanation that nothing on
 * the phone is read until the user enables a source.
 */
package app.sources

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object IntroCardContent {
    @Composable
    fun ColumnScope.Content() {
        // The 16dp padding keeps the text off the card's edges. This Column nests inside the
        // caller's ColumnScope.
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "Vous décidez ce que Nivelo lit", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(6.dp))
            Text(text = "Nivelo ne lit rien de votre téléphone tant que vous n'avez pas explicitement activé une source ci-dessous. Vous pouvez revenir à tout moment pour modifier vos choix.", style = MaterialTheme.typography.bodyMedium)
        }
    }

}
