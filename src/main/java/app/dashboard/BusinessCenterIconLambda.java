package app.dashboard;

import N.I0_2;

/**
 * Stateless singleton; callers share INSTANCE, and the built icon is kept in J3.a_2.b for the
 * whole process.
 */
public final class BusinessCenterIconLambda implements H3.e_2 {
    public static final BusinessCenterIconLambda INSTANCE = new BusinessCenterIconLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((R.m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(R.m_2 composer, int changed) {
        if ((changed & 3) == 2) {
            R.q_2 impl = (R.q_2) composer;
            if (impl.x()) {
                impl.L();
                return;
            }
        }
        // Builds the icon once and caches it.
        q0.e_2 icon = J3.a_2.b;
        if (icon == null) {
            q0.d_2 builder = new q0.d_2("Outlined.BusinessCenter", false);
            int defaultTint = q0.z_2.a;
            app.color.P_2 fill = new app.color.P_2(k0.u_2.b);
            R.l0_2 path = new R.l0_2(4);

            // Drawing data: the calls run in order, and each group ends at a d() call, five groups
            // here; changing or reordering any call alters the shape.
            path.k(20.0F, 7.0F);
            path.h(-4.0F);
            path.i(16.0F, 5.0F);
            path.j(-2.0F, -2.0F);
            path.h(-4.0F);
            path.i(8.0F, 5.0F);
            path.q(2.0F);
            path.i(4.0F, 7.0F);
            path.f(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.q(5.0F);
            path.f(0.0F, 0.75F, 0.4F, 1.38F, 1.0F, 1.73F);
            path.i(3.0F, 19.0F);
            path.f(0.0F, 1.11F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.h(14.0F);
            path.f(1.11F, 0.0F, 2.0F, -0.89F, 2.0F, -2.0F);
            path.q(-3.28F);
            path.f(0.59F, -0.35F, 1.0F, -0.99F, 1.0F, -1.72F);
            path.i(22.0F, 9.0F);
            path.f(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.d();
            path.k(10.0F, 5.0F);
            path.h(4.0F);
            path.q(2.0F);
            path.h(-4.0F);
            path.i(10.0F, 5.0F);
            path.d();
            path.k(4.0F, 9.0F);
            path.h(16.0F);
            path.q(5.0F);
            path.h(-5.0F);
            path.q(-3.0F);
            path.i(9.0F, 11.0F);
            path.q(3.0F);
            path.i(4.0F, 14.0F);
            path.i(4.0F, 9.0F);
            path.d();
            path.k(13.0F, 15.0F);
            path.h(-2.0F);
            path.q(-2.0F);
            path.h(2.0F);
            path.q(2.0F);
            path.d();
            path.k(19.0F, 19.0F);
            path.i(5.0F, 19.0F);
            path.q(-3.0F);
            path.h(4.0F);
            path.q(1.0F);
            path.h(6.0F);
            path.q(-1.0F);
            path.h(4.0F);
            path.q(3.0F);
            path.d();

            // The icon is built only after every group is added and is stored before use, so later
            // calls skip all the drawing code.
            q0.d_2.a(builder, path.c, fill);
            icon = builder.b();
            J3.a_2.b = icon;
        }
        // The French label "Outils pro" goes with the icon; edit this literal to change it.
        I0_2.a(icon, "Outils pro", null, 0L, composer, 48, 12);
    }
}
