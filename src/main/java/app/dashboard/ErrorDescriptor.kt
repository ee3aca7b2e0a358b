/*
 * Holds the icon, tint, texts and button choice for an error state, where the button either
 * retries or reconnects.
 */
package app.dashboard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class ErrorDescriptor(
    val icon: ImageVector,
    val iconTint: Color,
    val title: String,
    val body: String,
    val actionLabel: String,
    val action: ErrorAction,
)

/** What the error state's button does. */
enum class ErrorAction { Retry, Reconnect }
