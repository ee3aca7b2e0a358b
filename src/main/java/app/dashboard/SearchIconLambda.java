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
 * Stateless singleton; callers share INSTANCE, and the built icon is kept in cachedIcon for the whole
 * process.
 */
public final class SearchIconLambda implements Function2 {
    public static final SearchIconLambda INSTANCE = new SearchIconLambda();

    private static ImageVector cachedIcon;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // Builds the icon once and caches it.
        ImageVector icon = cachedIcon;
        if (icon == null) {
            ImageVector.Builder builder = JavaComposables.materialIconBuilder("Outlined.Search", false);
            Brush fill = JavaComposables.solidColor(ColorKt.Color(0xFF000000L));
            PathBuilder path = new PathBuilder();

            // Drawing data: the calls run in order, and each group ends at a close() call, two groups
            // here, starting at (15.5, 14) and (9.5, 14); any edited number alters the shape.
            path.moveTo(15.5F, 14.0F);
            path.horizontalLineToRelative(-0.79F);
            path.lineToRelative(-0.28F, -0.27F);
            path.curveTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
            path.curveTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
            path.reflectiveCurveTo(3.0F, 5.91F, 3.0F, 9.5F);
            path.reflectiveCurveTo(5.91F, 16.0F, 9.5F, 16.0F);
            path.curveToRelative(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
            path.lineToRelative(0.27F, 0.28F);
            path.verticalLineToRelative(0.79F);
            path.lineToRelative(5.0F, 4.99F);
            path.lineTo(20.49F, 19.0F);
            path.lineToRelative(-4.99F, -5.0F);
            path.close();
            path.moveTo(9.5F, 14.0F);
            path.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
            path.reflectiveCurveTo(7.01F, 5.0F, 9.5F, 5.0F);
            path.reflectiveCurveTo(14.0F, 7.01F, 14.0F, 9.5F);
            path.reflectiveCurveTo(11.99F, 14.0F, 9.5F, 14.0F);
            path.close();

            // The icon is stored before use, so the drawing code runs once per process.
            JavaComposables.addMaterialPath(builder, path.getNodes(), fill);
            icon = builder.build();
            cachedIcon = icon;
        }
        // Unlike the other icons, no label is passed, and a fixed long value goes through
        // ColorKt.Color; the trailing 3120 and 4 also differ from their 48 and 12.
        JavaComposables.icon(icon, null, null, ColorKt.Color(4288782762L), composer, 3120, 4);
    }
}
