/*
 * Renders the captured caption as size-12 text. The code matches BodyContent apart from the field
 * name, so an edit to one does not carry over to the other.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;

public final class CaptionContent implements Function2 {
    public final String caption;

    public CaptionContent(String caption) {
        this.caption = caption;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two flag bits equal 2 and the composer reports skipping, the group is
        // skipped and the last text stays.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        int fontSize = 12;
        JavaComposables.text(this.caption, 0L, fontSize, null, composer, 0, 0);
    }
}
