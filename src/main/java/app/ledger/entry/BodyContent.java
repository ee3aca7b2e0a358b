package app.ledger.entry;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import androidx.compose.material.TextKt;
import helpers.ComposeHelpers;
import core.Unit;

/**
 * 12 sp text for a captured body, rendered exactly as CaptionContent.
 */
public final class BodyContent implements Function2 {
    public final String body;

    public BodyContent(String _body) {
        this.body = _body;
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
        long fontSize = ComposeHelpers.sp(12);
        // Default color and style apply. Keep the trailing ints matched to the arguments given.
        TextKt.text(this.body, null, 0L, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 131062);
    }
}
