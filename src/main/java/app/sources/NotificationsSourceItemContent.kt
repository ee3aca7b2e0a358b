/*
 * Shows the notification section's header after a 16dp gap, with a bell icon built from vector
 * path data. The icon is built on the first composition and stored in this object's field. Every
 * later call reuses that one ImageVector instead of rebuilding its paths.
 */
package app.sources

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

internal object NotificationsSourceItemContent {
    /**
     * This is null until the first Content call builds the icon. All callers share it because it
     * lives in an object.
     */
    private var notifications: ImageVector? = null

    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(16.dp))
        // The built icon (Outlined.Notifications) is cached in a field of this object.
        var icon = notifications
        if (icon == null) {
            // The viewport is 24 by 24 units on a 24dp square, so one path unit equals one dp.
            val builder = ImageVector.Builder("Outlined.Notifications", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            // The first subpath is the small rounded piece under the bell. It is 4 units wide and
            // reaches down to y 22.
            path.moveTo(12.0f, 22.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.horizontalLineToRelative(-4.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.close()
            // The second subpath is the bell's outer edge. It runs from the 16-unit-wide base
            // between y 18 and 19 up to the top knob at y 2.5.
            path.moveTo(18.0f, 16.0f)
            path.verticalLineToRelative(-5.0f)
            path.curveToRelative(0.0f, -3.07f, -1.63f, -5.64f, -4.5f, -6.32f)
            path.lineTo(13.5f, 4.0f)
            path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
            path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
            path.verticalLineToRelative(0.68f)
            path.curveTo(7.64f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
            path.verticalLineToRelative(5.0f)
            path.lineToRelative(-2.0f, 2.0f)
            path.verticalLineToRelative(1.0f)
            path.horizontalLineToRelative(16.0f)
            path.verticalLineToRelative(-1.0f)
            path.lineToRelative(-2.0f, -2.0f)
            path.close()
            // The third subpath is an inner outline spanning x 8 to 16 and y 6.5 to 17.
            path.moveTo(16.0f, 17.0f)
            path.lineTo(8.0f, 17.0f)
            path.verticalLineToRelative(-6.0f)
            path.curveToRelative(0.0f, -2.48f, 1.51f, -4.5f, 4.0f, -4.5f)
            path.reflectiveCurveToRelative(4.0f, 2.02f, 4.0f, 4.5f)
            path.verticalLineToRelative(6.0f)
            path.close()
            // The finished path is added to the builder with the black fill.
            builder.addPath(path.nodes, fill = fill)
            icon = builder.build()
            notifications = icon
        }
        // The title and subtitle are fixed strings. Only the icon comes from the cache above.
        SourcesComposables.SectionHeader(title = "Notifications d'applications", subtitle = "Apps Mobile Money installées sur votre téléphone", icon = icon)
    }
}
