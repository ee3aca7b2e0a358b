package app.ledger.entry;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import androidx.compose.material.TextKt;
import core.Unit;
import helpers.ComposeHelpers;

/**
 * Plain 12 sp text, the same as BodyContent. Only the size differs from LabelContent.
 */
public final class CaptionContent implements Function2 {
    public final String caption;

    public CaptionContent(String _caption) {
        this.caption = _caption;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        invoke((Composer) value, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Returns early when the low two bits are 2 and the composer is skipping. Otherwise the
        // caption is drawn.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        long fontSize = ComposeHelpers.sp(12);
        // Keep the two trailing ints matched to which arguments are passed.
        TextKt.text(this.caption, null, 0L, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 131062);
    }
}
