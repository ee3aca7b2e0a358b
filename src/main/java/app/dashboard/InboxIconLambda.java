/*
 * Composable lambda that draws a single outlined vector icon with a fixed label. Its three-group
 * path is built on the first draw that is not skipped and kept in the static cachedIcon for every
 * later draw.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton; callers share INSTANCE, and the built icon is kept in cachedIcon for the
 * whole process.
 */
public final class InboxIconLambda implements Function2 {
    public static final InboxIconLambda INSTANCE = new InboxIconLambda();

    private static ImageVector cachedIcon;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips when the low two bits of changed are 2, for example changed 6, and the composer is
        // skipping.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // Builds the icon once and caches it.
        ImageVector icon = cachedIcon;
        if (icon == null) {
            ImageVector.Builder builder = JavaComposables.materialIconBuilder("Outlined.Inbox", false);
            Brush fill = JavaComposables.solidColor(ColorKt.Color(0xFF000000L));
            PathBuilder path = new PathBuilder();

            // Drawing data: the calls run in order, and each group ends at a close() call, three
            // groups here; any edited number alters the shape.
            path.moveTo(19.0F, 3.0F);
            path.lineTo(5.0F, 3.0F);
            // From (5, 3) this relative curve ends at (3, 5), rounding the corner of the outer
            // outline.
            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.verticalLineToRelative(14.0F);
            path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.horizontalLineToRelative(14.0F);
            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.lineTo(21.0F, 5.0F);
            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            // The second group runs (19, 19), (5, 19), (5, 16), (8.56, 16), curves to (12.01, 18)
            // and then to (15.46, 16), and goes on through (19, 16) back to (19, 19).
            path.moveTo(19.0F, 19.0F);
            path.lineTo(5.0F, 19.0F);
            path.verticalLineToRelative(-3.0F);
            path.horizontalLineToRelative(3.56F);
            path.curveToRelative(0.69F, 1.19F, 1.97F, 2.0F, 3.45F, 2.0F);
            // A reflective curve mirrors the previous curve's second control point, so it takes
            // only one control point and an end.
            path.reflectiveCurveToRelative(2.75F, -0.81F, 3.45F, -2.0F);
            path.lineTo(19.0F, 16.0F);
            path.verticalLineToRelative(3.0F);
            path.close();
            // The third group runs from (19, 14) to (14.01, 14), curves through (12.01, 16) to
            // (10.01, 14), then goes through (5, 14), (5, 5) and (19, 5) back to (19, 14).
            path.moveTo(19.0F, 14.0F);
            path.horizontalLineToRelative(-4.99F);
            path.curveToRelative(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F);
            path.reflectiveCurveToRelative(-2.0F, -0.9F, -2.0F, -2.0F);
            path.lineTo(5.0F, 14.0F);
            path.lineTo(5.0F, 5.0F);
            path.horizontalLineToRelative(14.0F);
            path.verticalLineToRelative(9.0F);
            path.close();

            JavaComposables.addMaterialPath(builder, path.getNodes(), fill);
            icon = builder.build();
            // Cached only after build succeeds, so a failed build is tried again on the next draw.
            cachedIcon = icon;
        }
        JavaComposables.icon(icon, "Captures", null, 0L, composer, 48, 12);
    }
}
