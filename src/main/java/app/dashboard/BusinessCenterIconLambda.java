/*
 * Composable lambda that draws a single outlined vector icon with a fixed label. The first draw
 * that is not skipped builds the path, turns it into an ImageVector and keeps it in the static
 * cachedIcon. Later draws reuse that object, so the builder, brush and path calls run only while
 * the cache is empty.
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
public final class BusinessCenterIconLambda implements Function2 {
    public static final BusinessCenterIconLambda INSTANCE = new BusinessCenterIconLambda();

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
            ImageVector.Builder builder = JavaComposables.materialIconBuilder("Outlined.BusinessCenter", false);
            Brush fill = JavaComposables.solidColor(ColorKt.Color(0xFF000000L));
            PathBuilder path = new PathBuilder();

            // Drawing data: the calls run in order, and each group ends at a close() call, five groups
            // here; changing or reordering any call alters the shape.
            path.moveTo(20.0F, 7.0F);
            // Relative steps start at the current point: from (20, 7) this one ends at (16, 7).
            path.horizontalLineToRelative(-4.0F);
            path.lineTo(16.0F, 5.0F);
            path.lineToRelative(-2.0F, -2.0F);
            path.horizontalLineToRelative(-4.0F);
            path.lineTo(8.0F, 5.0F);
            path.verticalLineToRelative(2.0F);
            path.lineTo(4.0F, 7.0F);
            // curveToRelative gives two control points and an end as offsets; from (4, 7) this
            // curve ends at (2, 9).
            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.verticalLineToRelative(5.0F);
            path.curveToRelative(0.0F, 0.75F, 0.4F, 1.38F, 1.0F, 1.73F);
            path.lineTo(3.0F, 19.0F);
            path.curveToRelative(0.0F, 1.11F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.horizontalLineToRelative(14.0F);
            path.curveToRelative(1.11F, 0.0F, 2.0F, -0.89F, 2.0F, -2.0F);
            path.verticalLineToRelative(-3.28F);
            path.curveToRelative(0.59F, -0.35F, 1.0F, -0.99F, 1.0F, -1.72F);
            path.lineTo(22.0F, 9.0F);
            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            // The second group traces (10, 5), (14, 5), (14, 7), (10, 7) and back to (10, 5).
            path.moveTo(10.0F, 5.0F);
            path.horizontalLineToRelative(4.0F);
            path.verticalLineToRelative(2.0F);
            path.horizontalLineToRelative(-4.0F);
            path.lineTo(10.0F, 5.0F);
            path.close();
            // The third group runs (4, 9), (20, 9), (20, 14), (15, 14), (15, 11), (9, 11), (9,
            // 14), (4, 14), then back to (4, 9).
            path.moveTo(4.0F, 9.0F);
            path.horizontalLineToRelative(16.0F);
            path.verticalLineToRelative(5.0F);
            path.horizontalLineToRelative(-5.0F);
            path.verticalLineToRelative(-3.0F);
            path.lineTo(9.0F, 11.0F);
            path.verticalLineToRelative(3.0F);
            path.lineTo(4.0F, 14.0F);
            path.lineTo(4.0F, 9.0F);
            path.close();
            // The fourth group is a 2 by 2 square from (13, 15) through (11, 15), (11, 13) and
            // (13, 13).
            path.moveTo(13.0F, 15.0F);
            path.horizontalLineToRelative(-2.0F);
            path.verticalLineToRelative(-2.0F);
            path.horizontalLineToRelative(2.0F);
            path.verticalLineToRelative(2.0F);
            path.close();
            // The last group runs from (19, 19) to (5, 19), up to (5, 16), then through (9, 16),
            // (9, 17), (15, 17), (15, 16) and (19, 16), and back down to (19, 19).
            path.moveTo(19.0F, 19.0F);
            path.lineTo(5.0F, 19.0F);
            path.verticalLineToRelative(-3.0F);
            path.horizontalLineToRelative(4.0F);
            path.verticalLineToRelative(1.0F);
            path.horizontalLineToRelative(6.0F);
            path.verticalLineToRelative(-1.0F);
            path.horizontalLineToRelative(4.0F);
            path.verticalLineToRelative(3.0F);
            path.close();

            JavaComposables.addMaterialPath(builder, path.getNodes(), fill);
            icon = builder.build();
            // The cache is written only after build succeeds, so a draw that throws earlier leaves
            // it empty and the next draw builds again.
            cachedIcon = icon;
        }
        JavaComposables.icon(icon, "Outils pro", null, 0L, composer, 48, 12);
    }
}
