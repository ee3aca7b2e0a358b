package app.settings2;

import N.I0_2;
import R.l0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Icon singleton. Its vector is built once and kept in a static field, then colored on every
 * composition.
 */
public final class DeleteForeverIcon implements Function2 {
    public static final DeleteForeverIcon INSTANCE = new DeleteForeverIcon();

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
            q0.e_2 imageVector = X1.K.c;
            // The vector is built only while the field is null. The static field keeps it for all
            // later compositions.
            if (imageVector == null) {
                // Passes false here, while the AutoMirrored icons pass true.
                q0.d_2 imageVectorBuilder = new q0.d_2("Outlined.DeleteForever", false);
                int i = q0.z_2.a;
                app.color.P_2 solidColor = new app.color.P_2(k0.u_2.b);
                l0_2 pathBuilder = new l0_2(4);
                pathBuilder.k(14.12f, 10.47f);
                pathBuilder.i(12.0f, 12.59f);
                pathBuilder.j(-2.13f, -2.12f);
                pathBuilder.j(-1.41f, 1.41f);
                pathBuilder.i(10.59f, 14.0f);
                pathBuilder.j(-2.12f, 2.12f);
                pathBuilder.j(1.41f, 1.41f);
                pathBuilder.i(12.0f, 15.41f);
                pathBuilder.j(2.12f, 2.12f);
                pathBuilder.j(1.41f, -1.41f);
                pathBuilder.i(13.41f, 14.0f);
                pathBuilder.j(2.12f, -2.12f);
                pathBuilder.d();
                pathBuilder.k(15.5f, 4.0f);
                pathBuilder.j(-1.0f, -1.0f);
                pathBuilder.h(-5.0f);
                pathBuilder.j(-1.0f, 1.0f);
                pathBuilder.g(5.0f);
                pathBuilder.q(2.0f);
                pathBuilder.h(14.0f);
                pathBuilder.p(4.0f);
                pathBuilder.d();
                pathBuilder.k(6.0f, 19.0f);
                pathBuilder.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.h(8.0f);
                pathBuilder.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.p(7.0f);
                pathBuilder.g(6.0f);
                pathBuilder.q(12.0f);
                pathBuilder.d();
                pathBuilder.k(8.0f, 9.0f);
                pathBuilder.h(8.0f);
                pathBuilder.q(10.0f);
                pathBuilder.g(8.0f);
                pathBuilder.p(9.0f);
                pathBuilder.d();
                q0.d_2.a(imageVectorBuilder, pathBuilder.c, solidColor);
                imageVector = imageVectorBuilder.b();
                X1.K.c = imageVector;
            }
            // The color is read on every composition rather than cached, so a change in N.V_2.a
            // recolors the cached shape.
            long color = ((N.T_2) ((ComposerImpl) composer).consume(N.V_2.a)).w;
            // Mask 4 instead of 12. Bit 3 is cleared, so the color argument is used.
            I0_2.a(imageVector, null, null, color, composer, 48, 4);
        }
    }
}
