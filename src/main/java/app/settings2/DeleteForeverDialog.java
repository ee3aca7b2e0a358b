package app.settings2;

import H3.e_2;
import N.a3_2;
import R.m_2;
import R.q_2;

/**
 * Stateless singleton; every caller shares INSTANCE.
 */
public final class DeleteForeverDialog implements e_2 {

    public static final DeleteForeverDialog INSTANCE = new DeleteForeverDialog();

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The generic entry casts its arguments and always returns s3.z_2.a, whatever was drawn.
        invoke((m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Only when (i & 3) equals 2 and x() returns true is the title skipped and L() called.
        if ((i & 3) != 2 || !((q_2) composer).x()) {
            a3_2.b("Supprimer definitivement ?", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
        } else {
            ((q_2) composer).L();
        }
    }
}
