/*
 * Draws a bold teal "OK" label inside a row; it takes no parameters and reads no state.
 */
package app.ledger.entry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.ConfirmButton() {
    Text("OK", color = Color(0xFF2DD4BF), fontWeight = FontWeight.Bold)
}
