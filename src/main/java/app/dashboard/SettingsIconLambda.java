package app.dashboard;

import N.I0_2;

/**
 * Stateless singleton; callers share INSTANCE, and the built icon is kept in O3.B_2.e for the
 * whole process, the same class that holds the comparator's helper.
 */
public final class SettingsIconLambda implements H3.e_2 {
    public static final SettingsIconLambda INSTANCE = new SettingsIconLambda();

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
        q0.e_2 icon = O3.B_2.e;
        if (icon == null) {
            q0.d_2 builder = new q0.d_2("Outlined.Settings", false);
            int defaultTint = q0.z_2.a;
            app.color.P_2 fill = new app.color.P_2(k0.u_2.b);
            R.l0_2 path = new R.l0_2(4);

            // Drawing data: the calls run in order, and each group ends at a d() call, four groups
            // here, starting at (19.43, 12.98), (17.45, 11.27), (12, 8) and (12, 14); any edited
            // or reordered call alters the shape.
            path.k(19.43F, 12.98F);
            path.f(0.04F, -0.32F, 0.07F, -0.64F, 0.07F, -0.98F);
            path.f(0.0F, -0.34F, -0.03F, -0.66F, -0.07F, -0.98F);
            path.j(2.11F, -1.65F);
            path.f(0.19F, -0.15F, 0.24F, -0.42F, 0.12F, -0.64F);
            path.j(-2.0F, -3.46F);
            path.f(-0.09F, -0.16F, -0.26F, -0.25F, -0.44F, -0.25F);
            path.f(-0.06F, 0.0F, -0.12F, 0.01F, -0.17F, 0.03F);
            path.j(-2.49F, 1.0F);
            path.f(-0.52F, -0.4F, -1.08F, -0.73F, -1.69F, -0.98F);
            path.j(-0.38F, -2.65F);
            path.e(14.46F, 2.18F, 14.25F, 2.0F, 14.0F, 2.0F);
            path.h(-4.0F);
            path.f(-0.25F, 0.0F, -0.46F, 0.18F, -0.49F, 0.42F);
            path.j(-0.38F, 2.65F);
            path.f(-0.61F, 0.25F, -1.17F, 0.59F, -1.69F, 0.98F);
            path.j(-2.49F, -1.0F);
            path.f(-0.06F, -0.02F, -0.12F, -0.03F, -0.18F, -0.03F);
            path.f(-0.17F, 0.0F, -0.34F, 0.09F, -0.43F, 0.25F);
            path.j(-2.0F, 3.46F);
            path.f(-0.13F, 0.22F, -0.07F, 0.49F, 0.12F, 0.64F);
            path.j(2.11F, 1.65F);
            path.f(-0.04F, 0.32F, -0.07F, 0.65F, -0.07F, 0.98F);
            path.f(0.0F, 0.33F, 0.03F, 0.66F, 0.07F, 0.98F);
            path.j(-2.11F, 1.65F);
            path.f(-0.19F, 0.15F, -0.24F, 0.42F, -0.12F, 0.64F);
            path.j(2.0F, 3.46F);
            path.f(0.09F, 0.16F, 0.26F, 0.25F, 0.44F, 0.25F);
            path.f(0.06F, 0.0F, 0.12F, -0.01F, 0.17F, -0.03F);
            path.j(2.49F, -1.0F);
            path.f(0.52F, 0.4F, 1.08F, 0.73F, 1.69F, 0.98F);
            path.j(0.38F, 2.65F);
            path.f(0.03F, 0.24F, 0.24F, 0.42F, 0.49F, 0.42F);
            path.h(4.0F);
            path.f(0.25F, 0.0F, 0.46F, -0.18F, 0.49F, -0.42F);
            path.j(0.38F, -2.65F);
            path.f(0.61F, -0.25F, 1.17F, -0.59F, 1.69F, -0.98F);
            path.j(2.49F, 1.0F);
            path.f(0.06F, 0.02F, 0.12F, 0.03F, 0.18F, 0.03F);
            path.f(0.17F, 0.0F, 0.34F, -0.09F, 0.43F, -0.25F);
            path.j(2.0F, -3.46F);
            path.f(0.12F, -0.22F, 0.07F, -0.49F, -0.12F, -0.64F);
            path.j(-2.11F, -1.65F);
            path.d();
            // This group repeats its offsets with mirrored signs, for example 1.08/0.84 and
            // -1.08/-0.84; editing one side without its mirror makes the drawn outline uneven.
            path.k(17.45F, 11.27F);
            path.f(0.04F, 0.31F, 0.05F, 0.52F, 0.05F, 0.73F);
            path.f(0.0F, 0.21F, -0.02F, 0.43F, -0.05F, 0.73F);
            path.j(-0.14F, 1.13F);
            path.j(0.89F, 0.7F);
            path.j(1.08F, 0.84F);
            path.j(-0.7F, 1.21F);
            path.j(-1.27F, -0.51F);
            path.j(-1.04F, -0.42F);
            path.j(-0.9F, 0.68F);
            path.f(-0.43F, 0.32F, -0.84F, 0.56F, -1.25F, 0.73F);
            path.j(-1.06F, 0.43F);
            path.j(-0.16F, 1.13F);
            path.j(-0.2F, 1.35F);
            path.h(-1.4F);
            path.j(-0.19F, -1.35F);
            path.j(-0.16F, -1.13F);
            path.j(-1.06F, -0.43F);
            path.f(-0.43F, -0.18F, -0.83F, -0.41F, -1.23F, -0.71F);
            path.j(-0.91F, -0.7F);
            path.j(-1.06F, 0.43F);
            path.j(-1.27F, 0.51F);
            path.j(-0.7F, -1.21F);
            path.j(1.08F, -0.84F);
            path.j(0.89F, -0.7F);
            path.j(-0.14F, -1.13F);
            path.f(-0.03F, -0.31F, -0.05F, -0.54F, -0.05F, -0.74F);
            path.m(0.02F, -0.43F, 0.05F, -0.73F);
            path.j(0.14F, -1.13F);
            path.j(-0.89F, -0.7F);
            path.j(-1.08F, -0.84F);
            path.j(0.7F, -1.21F);
            path.j(1.27F, 0.51F);
            path.j(1.04F, 0.42F);
            path.j(0.9F, -0.68F);
            path.f(0.43F, -0.32F, 0.84F, -0.56F, 1.25F, -0.73F);
            path.j(1.06F, -0.43F);
            path.j(0.16F, -1.13F);
            path.j(0.2F, -1.35F);
            path.h(1.39F);
            path.j(0.19F, 1.35F);
            path.j(0.16F, 1.13F);
            path.j(1.06F, 0.43F);
            path.f(0.43F, 0.18F, 0.83F, 0.41F, 1.23F, 0.71F);
            path.j(0.91F, 0.7F);
            path.j(1.06F, -0.43F);
            path.j(1.27F, -0.51F);
            path.j(0.7F, 1.21F);
            path.j(-1.07F, 0.85F);
            path.j(-0.89F, 0.7F);
            path.j(0.14F, 1.13F);
            path.d();
            // In this group the last pairs of the four curve calls sum to zero,
            // (-4,4)+(4,4)+(4,-4)+(-4,-4) = (0,0); the next group does the same with 2 and 0.9, so
            // edits should keep that balance.
            path.k(12.0F, 8.0F);
            path.f(-2.21F, 0.0F, -4.0F, 1.79F, -4.0F, 4.0F);
            path.m(1.79F, 4.0F, 4.0F, 4.0F);
            path.m(4.0F, -1.79F, 4.0F, -4.0F);
            path.m(-1.79F, -4.0F, -4.0F, -4.0F);
            path.d();
            path.k(12.0F, 14.0F);
            path.f(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
            path.m(0.9F, -2.0F, 2.0F, -2.0F);
            path.m(2.0F, 0.9F, 2.0F, 2.0F);
            path.m(-0.9F, 2.0F, -2.0F, 2.0F);
            path.d();

            // The icon is built only after all four groups are added and is stored before use, so
            // later calls skip straight to drawing.
            q0.d_2.a(builder, path.c, fill);
            icon = builder.b();
            O3.B_2.e = icon;
        }
        // The French label "Réglages" goes with the icon; edit this literal to change it.
        I0_2.a(icon, "Réglages", null, 0L, composer, 48, 12);
    }
}
