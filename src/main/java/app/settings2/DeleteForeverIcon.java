/*
 * Draws an outlined delete-forever icon, a trash can with a cross, tinted with the theme's error
 * color. The vector is built from path commands on the first composition, kept in the static
 * cachedVector and reused by later compositions. Only the tint is looked up each time.
 */
package app.settings2;

import app.ui.JavaComposables;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteForeverIcon implements Function2 {
    public static final DeleteForeverIcon INSTANCE = new DeleteForeverIcon();
    /**
     * This is set once and never cleared, so the path steps below run only while it is still null.
     */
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
                // The flag is false here. ListAltIcon and LogoutIcon pass true, along with an
                // AutoMirrored prefix in the name.
                ImageVector.Builder imageVectorBuilder = JavaComposables.materialIconBuilder("Outlined.DeleteForever", false);
                PathBuilder pathBuilder = new PathBuilder();
                // The cross is centred on (12, 14). It runs from (14.12, 10.47) to the notch at
                // (12, 12.59), then to (9.87, 10.47) and (8.46, 11.88), and on through twelve
                // corners back to the start.
                pathBuilder.moveTo(14.12f, 10.47f);
                pathBuilder.lineTo(12.0f, 12.59f);
                pathBuilder.lineToRelative(-2.13f, -2.12f);
                pathBuilder.lineToRelative(-1.41f, 1.41f);
                pathBuilder.lineTo(10.59f, 14.0f);
                pathBuilder.lineToRelative(-2.12f, 2.12f);
                pathBuilder.lineToRelative(1.41f, 1.41f);
                pathBuilder.lineTo(12.0f, 15.41f);
                pathBuilder.lineToRelative(2.12f, 2.12f);
                pathBuilder.lineToRelative(1.41f, -1.41f);
                pathBuilder.lineTo(13.41f, 14.0f);
                pathBuilder.lineToRelative(2.12f, -2.12f);
                pathBuilder.close();
                // The lid runs from (15.5, 4) to (14.5, 3), left 5 to (9.5, 3), down to (8.5, 4)
                // and out to x 5. A 2-tall bar then goes across to x 19 and up to y 4.
                pathBuilder.moveTo(15.5f, 4.0f);
                pathBuilder.lineToRelative(-1.0f, -1.0f);
                pathBuilder.horizontalLineToRelative(-5.0f);
                pathBuilder.lineToRelative(-1.0f, 1.0f);
                pathBuilder.horizontalLineTo(5.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(14.0f);
                pathBuilder.verticalLineTo(4.0f);
                pathBuilder.close();
                // The body has rounded bottom corners from (6, 19) to (18, 19), goes up to y 7,
                // across to x 6, and down 12 back to the start.
                pathBuilder.moveTo(6.0f, 19.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(8.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.verticalLineTo(7.0f);
                pathBuilder.horizontalLineTo(6.0f);
                pathBuilder.verticalLineToRelative(12.0f);
                pathBuilder.close();
                // The inner rectangle, 8..16 by 9..19, runs opposite to the body outline. Under a
                // non-zero fill rule this hollows the can around the cross.
                pathBuilder.moveTo(8.0f, 9.0f);
                pathBuilder.horizontalLineToRelative(8.0f);
                pathBuilder.verticalLineToRelative(10.0f);
                pathBuilder.horizontalLineTo(8.0f);
                pathBuilder.verticalLineTo(9.0f);
                pathBuilder.close();
                JavaComposables.addMaterialPath(imageVectorBuilder, pathBuilder.getNodes(), JavaComposables.solidColor(androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L)));
                imageVector = imageVectorBuilder.build();
                cachedVector = imageVector;
            }
            // The color is read on every composition rather than cached, so a change in
            // MaterialTheme.colorScheme recolors the cached shape.
            long color = JavaComposables.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            // Mask 4 leaves only the modifier at its default, so the error color passed as the
            // tint is used.
            JavaComposables.icon(imageVector, null, null, color, composer, 48, 4);
        }
    }
}
