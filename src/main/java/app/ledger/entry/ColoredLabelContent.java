/*
 * Draws the captured label at size 13 in the same fixed ARGB colour as ColoredBodyContent; the two
 * differ only in the field name.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;

public final class ColoredLabelContent implements Function2 {
    public final String label;

    public ColoredLabelContent(String label) {
        this.label = label;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed must be a non-null Number; anything else throws here, before the skip test in
        // the typed overload runs.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        int fontSize = 13;
        long color = 4283585115L;
        // The colour is an ARGB long, 0xFF52525B.
        JavaComposables.text(this.label, color, fontSize, null, composer, 0, 0);
    }
}
