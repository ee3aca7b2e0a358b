package app.settings2;

import N.I0_2;
import R.l0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Icon singleton. Its vector is built on first use and kept in a shared static field.
 */
public final class ListAltIcon implements Function2 {
    public static final ListAltIcon INSTANCE = new ListAltIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // Built once, then cached in the shared icon field
            q0.e_2 imageVector = Y1.G_2.a_3;
            // Only the first composition in the process builds the path. Later ones, from any
            // instance, reuse the stored vector, so coordinate edits show only after a restart.
            if (imageVector == null) {
                // The true flag goes with the AutoMirrored name. DeleteForeverIcon has no
                // AutoMirrored prefix and passes false.
                q0.d_2 imageVectorBuilder = new q0.d_2("AutoMirrored.Outlined.ListAlt", true);
                int i = q0.z_2.a;
                app.color.P_2 solidColor = new app.color.P_2(k0.u_2.b);
                l0_2 pathBuilder = new l0_2(4);
                // The three rows use the same commands and differ only in their starting y: 7, 11
                // and 15.
                pathBuilder.k(11.0f, 7.0f);
                pathBuilder.h(6.0f);
                pathBuilder.q(2.0f);
                pathBuilder.h(-6.0f);
                pathBuilder.d();
                pathBuilder.k(11.0f, 11.0f);
                pathBuilder.h(6.0f);
                pathBuilder.q(2.0f);
                pathBuilder.h(-6.0f);
                pathBuilder.d();
                pathBuilder.k(11.0f, 15.0f);
                pathBuilder.h(6.0f);
                pathBuilder.q(2.0f);
                pathBuilder.h(-6.0f);
                pathBuilder.d();
                // The smaller marks at x 7 repeat the same three y values, so each one lines up
                // with a row.
                pathBuilder.k(7.0f, 7.0f);
                pathBuilder.h(2.0f);
                pathBuilder.q(2.0f);
                pathBuilder.i(7.0f, 9.0f);
                pathBuilder.d();
                pathBuilder.k(7.0f, 11.0f);
                pathBuilder.h(2.0f);
                pathBuilder.q(2.0f);
                pathBuilder.i(7.0f, 13.0f);
                pathBuilder.d();
                pathBuilder.k(7.0f, 15.0f);
                pathBuilder.h(2.0f);
                pathBuilder.q(2.0f);
                pathBuilder.i(7.0f, 17.0f);
                pathBuilder.d();
                // The last two subpaths span 3 to 21 and 5 to 19. Only the outer one has curved
                // corners.
                pathBuilder.k(20.1f, 3.0f);
                pathBuilder.i(3.9f, 3.0f);
                pathBuilder.f(-0.5f, 0.0f, -0.9f, 0.4f, -0.9f, 0.9f);
                pathBuilder.q(16.2f);
                pathBuilder.f(0.0f, 0.4f, 0.4f, 0.9f, 0.9f, 0.9f);
                pathBuilder.h(16.2f);
                pathBuilder.f(0.4f, 0.0f, 0.9f, -0.5f, 0.9f, -0.9f);
                pathBuilder.i(21.0f, 3.9f);
                pathBuilder.f(0.0f, -0.5f, -0.5f, -0.9f, -0.9f, -0.9f);
                pathBuilder.d();
                pathBuilder.k(19.0f, 19.0f);
                pathBuilder.i(5.0f, 19.0f);
                pathBuilder.i(5.0f, 5.0f);
                pathBuilder.h(14.0f);
                pathBuilder.q(14.0f);
                pathBuilder.d();
                q0.d_2.a(imageVectorBuilder, pathBuilder.c, solidColor);
                imageVector = imageVectorBuilder.b();
                Y1.G_2.a_3 = imageVector;
            }
            I0_2.a(imageVector, null, null, 0L, composer, 48, 12);
        }
    }
}
