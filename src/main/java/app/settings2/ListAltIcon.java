/*
 * Draws an outlined list icon: a rounded square frame holding three rows, each a bullet and a bar.
 * The vector is built from path commands on the first composition, kept in the static cachedVector
 * and reused afterwards. It is drawn with no description and the default tint.
 */
package app.settings2;

import app.ui.JavaComposables;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListAltIcon implements Function2 {
    public static final ListAltIcon INSTANCE = new ListAltIcon();
    /**
     * This is set once and never cleared, so later compositions skip all path building.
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
                // The true flag matches the AutoMirrored prefix in the name. DeleteForeverIcon
                // passes false.
                ImageVector.Builder imageVectorBuilder = JavaComposables.materialIconBuilder("AutoMirrored.Outlined.ListAlt", true);
                PathBuilder pathBuilder = new PathBuilder();
                // There are three bars, each 6 wide and 2 tall at x 11..17, with tops at y 7, 11
                // and 15. The first runs through (11, 7), (17, 7), (17, 9) and (11, 9), then
                // closes.
                pathBuilder.moveTo(11.0f, 7.0f);
                pathBuilder.horizontalLineToRelative(6.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(-6.0f);
                pathBuilder.close();
                pathBuilder.moveTo(11.0f, 11.0f);
                pathBuilder.horizontalLineToRelative(6.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(-6.0f);
                pathBuilder.close();
                pathBuilder.moveTo(11.0f, 15.0f);
                pathBuilder.horizontalLineToRelative(6.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(-6.0f);
                pathBuilder.close();
                // There are three 2-by-2 bullets at x 7..9, level with the bars and each closed
                // back to its start.
                pathBuilder.moveTo(7.0f, 7.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.lineTo(7.0f, 9.0f);
                pathBuilder.close();
                pathBuilder.moveTo(7.0f, 11.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.lineTo(7.0f, 13.0f);
                pathBuilder.close();
                pathBuilder.moveTo(7.0f, 15.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.lineTo(7.0f, 17.0f);
                pathBuilder.close();
                // The frame outline spans 3..21 on both axes, with 0.9-unit corner curves. It
                // starts at (20.1, 3), goes left along the top, and alternates curve and side
                // around all four corners.
                pathBuilder.moveTo(20.1f, 3.0f);
                pathBuilder.lineTo(3.9f, 3.0f);
                pathBuilder.curveToRelative(-0.5f, 0.0f, -0.9f, 0.4f, -0.9f, 0.9f);
                pathBuilder.verticalLineToRelative(16.2f);
                pathBuilder.curveToRelative(0.0f, 0.4f, 0.4f, 0.9f, 0.9f, 0.9f);
                pathBuilder.horizontalLineToRelative(16.2f);
                pathBuilder.curveToRelative(0.4f, 0.0f, 0.9f, -0.5f, 0.9f, -0.9f);
                pathBuilder.lineTo(21.0f, 3.9f);
                pathBuilder.curveToRelative(0.0f, -0.5f, -0.5f, -0.9f, -0.9f, -0.9f);
                pathBuilder.close();
                // The inner square, 5..19, runs opposite to the outline. Under a non-zero fill
                // rule only a 2-unit border stays filled.
                pathBuilder.moveTo(19.0f, 19.0f);
                pathBuilder.lineTo(5.0f, 19.0f);
                pathBuilder.lineTo(5.0f, 5.0f);
                pathBuilder.horizontalLineToRelative(14.0f);
                pathBuilder.verticalLineToRelative(14.0f);
                pathBuilder.close();
                JavaComposables.addMaterialPath(imageVectorBuilder, pathBuilder.getNodes(), JavaComposables.solidColor(androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L)));
                imageVector = imageVectorBuilder.build();
                cachedVector = imageVector;
            }
            // Mask 12 leaves the modifier and the 0L tint at their defaults, unlike
            // DeleteForeverIcon's mask 4.
            JavaComposables.icon(imageVector, null, null, 0L, composer, 48, 12);
        }
    }
}
