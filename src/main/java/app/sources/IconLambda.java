package app.sources;

import H3.e_2;
import N.r_2;
import R.m_2;
import R.q_2;

public final class IconLambda implements e_2 {
    /**
     * Stateless singleton wrapped by ComposableSingletons.lambda2.
     */
    public static final IconLambda INSTANCE = new IconLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        if ((i & 3) != 2 || !((q_2) composer).x()) {
            // Draws lambda1, the wrapped "Configurer mes sources" label, so the text lives in one
            // place.
            r_2.b(ComposableSingletons.lambda1, null, null, null, 0.0F, null, null, composer, 6, 254);
        } else {
            ((q_2) composer).L();
        }
    }
}
