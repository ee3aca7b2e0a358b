package app.settings2;

import N.I0_2;
import R.l0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Icon singleton. Its vector is built once and stored in a static field shared by every instance.
 */
public final class LogoutIcon implements Function2 {
    public static final LogoutIcon INSTANCE = new LogoutIcon();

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
            q0.e_2 imageVector = a.a_2.a;
            // Only a null field triggers the build. After that, the stored vector is returned
            // unchanged.
            if (imageVector == null) {
                // The true flag goes with the AutoMirrored name, as in ListAltIcon.
                q0.d_2 imageVectorBuilder = new q0.d_2("AutoMirrored.Outlined.Logout", true);
                int i = q0.z_2.a;
                app.color.P_2 solidColor = new app.color.P_2(k0.u_2.b);
                l0_2 pathBuilder = new l0_2(4);
                // The first subpath starts at (17, 8) and returns there before closing. The second
                // begins at (5, 5).
                pathBuilder.k(17.0f, 8.0f);
                pathBuilder.j(-1.41f, 1.41f);
                pathBuilder.i(17.17f, 11.0f);
                pathBuilder.g(9.0f);
                pathBuilder.q(2.0f);
                pathBuilder.h(8.17f);
                pathBuilder.j(-1.58f, 1.58f);
                pathBuilder.i(17.0f, 16.0f);
                pathBuilder.j(4.0f, -4.0f);
                pathBuilder.i(17.0f, 8.0f);
                pathBuilder.d();
                pathBuilder.k(5.0f, 5.0f);
                pathBuilder.h(7.0f);
                pathBuilder.p(3.0f);
                pathBuilder.g(5.0f);
                pathBuilder.e(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f);
                pathBuilder.q(14.0f);
                pathBuilder.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.h(7.0f);
                pathBuilder.q(-2.0f);
                pathBuilder.g(5.0f);
                pathBuilder.p(5.0f);
                pathBuilder.d();
                q0.d_2.a(imageVectorBuilder, pathBuilder.c, solidColor);
                imageVector = imageVectorBuilder.b();
                a.a_2.a = imageVector;
            }
            I0_2.a(imageVector, null, null, 0L, composer, 48, 12);
        }
    }
}
