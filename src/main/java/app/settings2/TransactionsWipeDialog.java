/*
 * Composable body for the wipe warning. It draws one text of two paragraphs, split by a blank
 * line: all transactions, accounting entries and supporting documents will be erased from the
 * server, and the action cannot be undone. Calls go through the generic invoke, which unboxes its
 * arguments and forwards them to the typed invoke.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransactionsWipeDialog implements Function2 {

    public static final TransactionsWipeDialog INSTANCE = new TransactionsWipeDialog();

    @Override
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Same skip rule as the other dialogs: (flags & 3) == 2 and getSkipping() true leads to skipToGroupEnd().
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            JavaComposables.text("Toutes vos transactions, ecritures comptables et pieces justificatives seront effacees du serveur.\n\nCette action est irreversible.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
