package app.settings2;

import H3.e_2;
import N.a3_2;
import R.m_2;
import R.q_2;

/**
 * Stateless singleton reused for every failure message.
 */
public final class FailureDialog implements e_2 {

    public static final FailureDialog INSTANCE = new FailureDialog();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Drawing is skipped, and L() called, only for (i & 3) == 2 with x() true.
        if ((i & 3) != 2 || !((q_2) composer).x()) {
            a3_2.b("Echec", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
        } else {
            ((q_2) composer).L();
        }
    }
}
