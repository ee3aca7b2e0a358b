package app.sources;

import H3.e_2;
import N.a3_2;
import R.m_2;
import R.q_2;

public final class SourcesConfigLambda implements e_2 {
    /**
     * Stateless singleton; ComposableSingletons wraps this INSTANCE in lambda1.
     */
    public static final SourcesConfigLambda INSTANCE = new SourcesConfigLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // The label is drawn unless (i & 3) equals 2 and x() is true, in which case L() runs.
        if ((i & 3) != 2 || !((q_2) composer).x()) {
            a3_2.b("Configurer mes sources", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
        } else {
            ((q_2) composer).L();
        }
    }
}
