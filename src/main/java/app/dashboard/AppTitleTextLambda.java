package app.dashboard;

import N.a3_2;

/**
 * Stateless singleton; every call site shares INSTANCE.
 */
public final class AppTitleTextLambda implements H3.e_2 {
    public static final AppTitleTextLambda INSTANCE = new AppTitleTextLambda();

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
        // The title is a fixed literal here, not read from resources.
        a3_2.b("Tallyview", null, 0L, 0L, null, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
    }
}
