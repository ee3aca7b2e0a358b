/*
 * Renders the captured label string as size-13 text, with 0L where ColoredLabelContent supplies an
 * ARGB colour; otherwise the two classes have the same structure.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;

public final class LabelContent implements Function2 {
    public final String label;

    public LabelContent(String label) {
        this.label = label;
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
        // 13 matches HeadingContent; BodyContent and CaptionContent use 12.
        int fontSize = 13;
        JavaComposables.text(this.label, 0L, fontSize, null, composer, 0, 0);
    }
}
