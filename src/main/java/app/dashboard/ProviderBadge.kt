/*
 * Renders a small rounded label for a payment provider key. It picks the colors and display text
 * by key, and falls back to neutral colors that show the raw key.
 */
package app.dashboard

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ProviderBadge(
    provider: String,
    modifier: Modifier = Modifier,
) {
    // Known keys map to fixed colors and a display name. Any other value, including an empty
    // string, keeps the raw key as the label, so "mtn" shows as "mtn". The components destructure
    // in order: background, text, border, label.
    val (bg, fg, border, label) = when (provider) {
        "wave"           -> BadgeStyle(Color(0x263B82F6), Color(0xFF60A5FA), Color(0x4D3B82F6), "Wave")
        "orange_money"   -> BadgeStyle(Color(0x26F97316), Color(0xFFFB923C), Color(0x4DF97316), "Orange Money")
        "free_money"     -> BadgeStyle(Color(0x2622C55E), Color(0xFF4ADE80), Color(0x4D22C55E), "Free Money")
        "wizall"         -> BadgeStyle(Color(0x26A855F7), Color(0xFFC084FC), Color(0x4DA855F7), "Wizall")
        else             -> BadgeStyle(Color(0xFF18181B), Color(0xFFA1A1AA), Color(0xFF27272A), provider)
    }
    // The background is drawn before the border and the padding comes last, so the padding sits
    // inside both.
    Text(
        text = label,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        color = fg,
        letterSpacing = 0.3.sp,
        modifier = modifier
            .background(bg, RoundedCornerShape(4.dp))
            .border(1.dp, SolidColor(border), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp),
    )
}
