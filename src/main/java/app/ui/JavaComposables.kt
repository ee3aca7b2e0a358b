/*
 * Gives Java code plain-named entry points to Compose and material3 calls whose Kotlin signatures
 * take inline value classes such as Color, Dp and TextUnit. Most wrappers take a Float where the
 * library wants dp and convert it here, so a Java caller passes 16f for 16 dp. The icon helpers go
 * together: materialIconBuilder starts a 24 dp builder, solidColor makes the brush and
 * addMaterialPath adds each filled path. Both Text wrappers share the Java name text and differ by
 * parameter types; the short one treats 0 in color or fontSize as unspecified, so fontSize 14
 * gives 14 sp.
 */
@file:JvmName("JavaComposables")

package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.sp

/*
 * Java-callable entry points for library calls whose JVM names are mangled (Color, Dp, TextUnit
 * parameters): each has the real function's parameters and delegates to it.
 */

/** material3 `Text(text: String, …)`, the 17-parameter overload. */
@JvmName("text")
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = androidx.compose.material3.Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
)

/** material3 `Icon(imageVector, contentDescription, modifier, tint)`. */
@JvmName("icon")
@Composable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

/** `ButtonDefaults.textButtonColors(contentColor = …)`. */
@JvmName("textButtonColors")
@Composable
fun textButtonColors(contentColor: Color): ButtonColors = ButtonDefaults.textButtonColors(contentColor = contentColor)

/** `ColorScheme.error`. */
@JvmName("error")
fun error(colorScheme: ColorScheme): Color = colorScheme.error

/** The builder `materialIcon(name, autoMirror)` starts: 24 dp on a 24 × 24 viewport. */
@JvmName("materialIconBuilder")
fun materialIconBuilder(name: String, autoMirror: Boolean): ImageVector.Builder =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

/** material3 TopAppBar with only a title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("topAppBar")
fun TopAppBar(title: @Composable () -> Unit) = androidx.compose.material3.TopAppBar(title = title)

/** material3 Surface with a shadow of [shadowElevation] dp. */
@Composable
@JvmName("surface")
fun Surface(shadowElevation: Float, content: @Composable () -> Unit) =
    androidx.compose.material3.Surface(shadowElevation = shadowElevation.dp, content = content)

/** Modifier.padding(all.dp). */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** Modifier.height(height.dp). */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** Adds one path of [nodes] filled with [fill], as material-icons' materialPath does. */
fun addMaterialPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush): ImageVector.Builder =
    builder.addPath(nodes, fill = fill)

/**
 * Wraps one color in a SolidColor brush, the fill form addMaterialPath takes.
 */
@JvmName("solidColor")
fun solidColor(color: Color): Brush = SolidColor(color)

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

/** material3 TopAppBar with a title and a navigation icon; Java: topAppBar(title, icon, composer, changed). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("topAppBar")
fun TopAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit) =
    androidx.compose.material3.TopAppBar(title = title, navigationIcon = navigationIcon)
