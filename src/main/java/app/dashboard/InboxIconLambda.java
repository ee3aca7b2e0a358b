package app.dashboard;

import N.I0_2;

/**
 * Stateless singleton; callers share INSTANCE, and the built icon is kept in n2.b_2.c for the
 * whole process.
 */
public final class InboxIconLambda implements H3.e_2 {
    public static final InboxIconLambda INSTANCE = new InboxIconLambda();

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
        q0.e_2 icon = n2.b_2.c;
        if (icon == null) {
            q0.d_2 builder = new q0.d_2("Outlined.Inbox", false);
            int defaultTint = q0.z_2.a;
            app.color.P_2 fill = new app.color.P_2(k0.u_2.b);
            R.l0_2 path = new R.l0_2(4);

            // Drawing data: the calls run in order, and each group ends at a d() call, three
            // groups here; any edited number alters the shape.
            path.k(19.0F, 3.0F);
            path.i(5.0F, 3.0F);
            path.f(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.q(14.0F);
            path.f(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.h(14.0F);
            path.f(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.i(21.0F, 5.0F);
            path.f(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.d();
            path.k(19.0F, 19.0F);
            path.i(5.0F, 19.0F);
            path.q(-3.0F);
            path.h(3.56F);
            path.f(0.69F, 1.19F, 1.97F, 2.0F, 3.45F, 2.0F);
            path.m(2.75F, -0.81F, 3.45F, -2.0F);
            path.i(19.0F, 16.0F);
            path.q(3.0F);
            path.d();
            path.k(19.0F, 14.0F);
            path.h(-4.99F);
            path.f(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F);
            path.m(-2.0F, -0.9F, -2.0F, -2.0F);
            path.i(5.0F, 14.0F);
            path.i(5.0F, 5.0F);
            path.h(14.0F);
            path.q(9.0F);
            path.d();

            // The icon is stored before use, so the drawing code runs once per process.
            q0.d_2.a(builder, path.c, fill);
            icon = builder.b();
            n2.b_2.c = icon;
        }
        // The French label "Captures" goes with the icon; edit this literal to change it.
        I0_2.a(icon, "Captures", null, 0L, composer, 48, 12);
    }
}
