package app.ledger.entry;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import helpers.ComposeHelpers;
import androidx.compose.material.TextKt;
import core.Unit;

/**
 * Plain 13 sp text for a captured label. Its output matches HeadingContent.
 */
public final class LabelContent implements Function2 {
    public final String label;

    public LabelContent(String _label) {
        this.label = _label;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        invoke((Composer) value, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips only when the low two bits are 2 and the composer is skipping.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        long fontSize = ComposeHelpers.sp(13);
        // Only font size is given, so default color and style apply. Keep the two trailing ints
        // matched to which arguments are passed.
        TextKt.text(this.label, null, 0L, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 131062);
    }
}
