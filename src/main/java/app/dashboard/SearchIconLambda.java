package app.dashboard;

import N.I0_2;

/**
 * Stateless singleton; callers share INSTANCE, and the built icon is kept in J3.a_2.c, next to the
 * business icon in field b.
 */
public final class SearchIconLambda implements H3.e_2 {
    public static final SearchIconLambda INSTANCE = new SearchIconLambda();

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
        q0.e_2 icon = J3.a_2.c;
        if (icon == null) {
            q0.d_2 builder = new q0.d_2("Outlined.Search", false);
            int defaultTint = q0.z_2.a;
            app.color.P_2 fill = new app.color.P_2(k0.u_2.b);
            R.l0_2 path = new R.l0_2(4);

            // Drawing data: the calls run in order, and each group ends at a d() call, two groups
            // here, starting at (15.5, 14) and (9.5, 14); any edited number alters the shape.
            path.k(15.5F, 14.0F);
            path.h(-0.79F);
            path.j(-0.28F, -0.27F);
            path.e(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
            path.e(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
            path.l(3.0F, 5.91F, 3.0F, 9.5F);
            path.l(5.91F, 16.0F, 9.5F, 16.0F);
            path.f(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
            path.j(0.27F, 0.28F);
            path.q(0.79F);
            path.j(5.0F, 4.99F);
            path.i(20.49F, 19.0F);
            path.j(-4.99F, -5.0F);
            path.d();
            path.k(9.5F, 14.0F);
            path.e(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
            path.l(7.01F, 5.0F, 9.5F, 5.0F);
            path.l(14.0F, 7.01F, 14.0F, 9.5F);
            path.l(11.99F, 14.0F, 9.5F, 14.0F);
            path.d();

            // The icon is stored before use, so the drawing code runs once per process.
            q0.d_2.a(builder, path.c, fill);
            icon = builder.b();
            J3.a_2.c = icon;
        }
        // Unlike the other icons, no label is passed, and a fixed long value goes through
        // app.color.J.d; the trailing 3120 and 4 also differ from their 48 and 12.
        I0_2.a(icon, null, null, app.color.J.d(4288782762L), composer, 3120, 4);
    }
}
