package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Surface as M3Surface
import androidx.compose.material3.Text as M3Text
import androidx.compose.material3.TopAppBar as M3TopAppBar

/*
 * Java-callable entry points for composables (and modifiers) whose JVM names are mangled because
 * they take a Color, Dp or TextUnit. Java calls them with an explicit Composer.
 */

/** material3 Text with every style default. */
@Composable
@JvmName("text")
fun Text(text: String) = M3Text(text)

/** material3 TopAppBar with only a title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("topAppBar")
fun TopAppBar(title: @Composable () -> Unit) = M3TopAppBar(title = title)

/** material3 Surface with a shadow of [shadowElevation] dp. */
@Composable
@JvmName("surface")
fun Surface(shadowElevation: Float, content: @Composable () -> Unit) =
    M3Surface(shadowElevation = shadowElevation.dp, content = content)

/** Modifier.padding(all.dp). */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** Modifier.height(height.dp). */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
