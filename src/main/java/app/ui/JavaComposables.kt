package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/*
 * Java-callable entry points to composables whose JVM names are mangled (Color, Dp or TextUnit
 * parameters). Colours are ARGB longs and font sizes whole sp; 0 leaves the composable's default.
 */

/** material3 Text; Java: text(text, argb, sp, weight, composer, changed, default). */
@Composable
@JvmName("text")
fun Text(text: String, color: Long = 0L, fontSize: Int = 0, fontWeight: FontWeight? = null) =
    androidx.compose.material3.Text(
        text,
        color = if (color == 0L) Color.Unspecified else Color(color),
        fontSize = if (fontSize == 0) TextUnit.Unspecified else fontSize.sp,
        fontWeight = fontWeight,
    )

/** material3 Icon; Java: icon(vector, description, modifier, argb, composer, changed, default). */
@Composable
@JvmName("icon")
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long = 0L) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, if (tint == 0L) LocalContentColor.current else Color(tint))

/** material3 TopAppBar with a title and a navigation icon; Java: topAppBar(title, icon, composer, changed). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("topAppBar")
fun TopAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit) =
    androidx.compose.material3.TopAppBar(title = title, navigationIcon = navigationIcon)
