/*
 * Renders the captured body string as size-12 text, with 0L in the slot that ColoredBodyContent
 * fills with an ARGB colour.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;

public final class BodyContent implements Function2 {
    public final String body;

    public BodyContent(String body) {
        this.body = body;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The Object overload unboxes changed and forwards it; a null or non-Number argument
        // throws before anything is drawn.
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
        int fontSize = 12;
        JavaComposables.text(this.body, 0L, fontSize, null, composer, 0, 0);
    }
}
