package app.settings2;

import H3.e_2;
import N.a3_2;
import R.m_2;
import R.q_2;

/**
 * Stateless singleton with one shared INSTANCE.
 */
public final class TransactionsWipeDialog implements e_2 {

    public static final TransactionsWipeDialog INSTANCE = new TransactionsWipeDialog();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Same skip rule as the other dialogs: (i & 3) == 2 and x() true leads to L().
        if ((i & 3) != 2 || !((q_2) composer).x()) {
            // The two \n characters put a blank line before the closing sentence.
            a3_2.b("Toutes vos transactions, ecritures comptables et pieces justificatives seront effacees du serveur.\n\nCette action est irreversible.", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
        } else {
            ((q_2) composer).L();
        }
    }
}
