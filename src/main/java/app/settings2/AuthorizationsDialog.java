package app.settings2;

import H3.e_2;
import N.a3_2;
import R.m_2;
import R.q_2;

/**
 * Stateless singleton; INSTANCE is shared by every caller.
 */
public final class AuthorizationsDialog implements e_2 {

    public static final AuthorizationsDialog INSTANCE = new AuthorizationsDialog();

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casts fail with ClassCastException unless composer is an m_2 and changed is a Number.
        invoke((m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // The title is drawn in every case except (i & 3) == 2 with x() true, which calls L().
        if ((i & 3) != 2 || !((q_2) composer).x()) {
            a3_2.b("Autorisations", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
        } else {
            ((q_2) composer).L();
        }
    }
}
