/*
 * Draws an outlined logout icon: an arrow pointing right out of an open bracket. The vector is
 * built from path commands on the first composition, cached in the static cachedVector and reused
 * after that. It is drawn with no description and the default tint.
 */
package app.settings2;

import app.ui.JavaComposables;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoutIcon implements Function2 {
    public static final LogoutIcon INSTANCE = new LogoutIcon();
    private static ImageVector cachedVector;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Built once, then cached in the shared icon field
            ImageVector imageVector = cachedVector;
            if (imageVector == null) {
                ImageVector.Builder imageVectorBuilder = JavaComposables.materialIconBuilder("AutoMirrored.Outlined.Logout", true);
                PathBuilder pathBuilder = new PathBuilder();
                // The arrow shaft spans x 9 to 17.17 between y 11 and 13. The head's tip is at
                // (21, 12), reached by the relative step (4, -4) from (17, 16).
                pathBuilder.moveTo(17.0f, 8.0f);
                pathBuilder.lineToRelative(-1.41f, 1.41f);
                pathBuilder.lineTo(17.17f, 11.0f);
                pathBuilder.horizontalLineTo(9.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(8.17f);
                pathBuilder.lineToRelative(-1.58f, 1.58f);
                pathBuilder.lineTo(17.0f, 16.0f);
                pathBuilder.lineToRelative(4.0f, -4.0f);
                pathBuilder.lineTo(17.0f, 8.0f);
                pathBuilder.close();
                // The bracket runs from (5, 5) right to (12, 5), up to y 3, back to x 5, curves to
                // (3, 5), goes down 14, curves to (5, 21), out to x 12, up 2, and back along x 5.
                // Its right side stays open for the arrow.
                pathBuilder.moveTo(5.0f, 5.0f);
                pathBuilder.horizontalLineToRelative(7.0f);
                pathBuilder.verticalLineTo(3.0f);
                pathBuilder.horizontalLineTo(5.0f);
                pathBuilder.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f);
                pathBuilder.verticalLineToRelative(14.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(7.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.horizontalLineTo(5.0f);
                pathBuilder.verticalLineTo(5.0f);
                pathBuilder.close();
                JavaComposables.addMaterialPath(imageVectorBuilder, pathBuilder.getNodes(), JavaComposables.solidColor(androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L)));
                imageVector = imageVectorBuilder.build();
                cachedVector = imageVector;
            }
            // Mask 12 leaves the modifier and the 0L tint at their defaults.
            JavaComposables.icon(imageVector, null, null, 0L, composer, 48, 12);
        }
    }
}
