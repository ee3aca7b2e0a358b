/*
 * Provides the two pieces of a four-digit PIN entry: a row of dots that reflects how many digits
 * were typed, and a keypad that reports digit and backspace presses. Neither holds state. The
 * caller keeps the typed digits, passes their count to PinDots and decides when keys are disabled.
 */
package app.pinpad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** One dot per PIN digit, filled as digits are typed, in the error colour after a refusal. */
@Composable
fun PinDots(filledCount: Int, hasError: Boolean) {
    // After a refusal, the error colour replaces the primary colour for filled and empty dots
    // alike.
    val color = if (hasError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // There are always four dots. With filledCount 2, dots 0 and 1 are solid and dots 2 and 3
        // use 25% alpha; a count above 4 fills them all.
        repeat(4) { i ->
            Box(Modifier.size(16.dp).clip(CircleShape).background(if (i < filledCount) color else color.copy(alpha = 0.25f)))
        }
    }
}

/** Keys 1 to 9, then 0 and backspace. */
@Composable
fun PinPad(onDigit: (Char) -> Unit, onBackspace: () -> Unit, enabled: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each string is one row of three 64dp cells. The space leaves the cell left of 0 blank,
        // and '<' is backspace.
        listOf("123", "456", "789", " 0<").forEach { keys ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                keys.forEach { key ->
                    Box(Modifier.size(64.dp), contentAlignment = Alignment.Center) {
                        when (key) {
                            ' ' -> Unit
                            '<' -> IconButton(onClick = onBackspace, enabled = enabled) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Effacer") }
                            else -> TextButton(onClick = { onDigit(key) }, enabled = enabled) {
                                Text(key.toString(), style = MaterialTheme.typography.headlineSmall)
                            }
                        }
                    }
                }
            }
        }
    }
}
