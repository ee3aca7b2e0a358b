/*
 * Draws the captured heading as size-13 text with 0L in the colour slot. Its code is the same as
 * LabelContent's, so the two render equal strings identically.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;

public final class HeadingContent implements Function2 {
    public final String heading;

    public HeadingContent(String heading) {
        this.heading = heading;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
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
        JavaComposables.text(this.heading, 0L, fontSize, null, composer, 0, 0);
    }
}
