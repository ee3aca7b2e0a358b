package app.ledger.entry;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import androidx.compose.material.TextKt;
import app.color.ColorValues;
import helpers.ComposeHelpers;
import core.Unit;

/**
 * 13 sp text in a fixed color, with output identical to ColoredLabelContent.
 */
public final class ColoredBodyContent implements Function2 {
    public final String body;

    public ColoredBodyContent(String _body) {
        this.body = _body;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        invoke((Composer) value, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        long fontSize = ComposeHelpers.sp(13);
        long templateLabelLinkColor = ColorValues.color(4283585115L);
        // Passing a color changes the trailing flags from 3072 and 131062 to 3456 and 131058.
        // Change them together with the arguments.
        TextKt.text(this.body, null, templateLabelLinkColor, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 131058);
    }
}
