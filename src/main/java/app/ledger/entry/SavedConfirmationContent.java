package app.ledger.entry;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import androidx.compose.material.TextKt;
import app.color.ColorValues;
import style.Typography;
import core.Unit;

/**
 * Confirmation text wrapped once as savedLambda. It holds no state, so the single INSTANCE is
 * reused.
 */
public final class SavedConfirmationContent implements Function2 {
    public static final SavedConfirmationContent INSTANCE = new SavedConfirmationContent();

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
        // Color and an emphasis style are given here, so the two trailing int flags differ from
        // the plain text calls. Change them together with the arguments.
        TextKt.text("Op\u00e9ration enregistr\u00e9e", null, ColorValues.color(4283096704L), 0L, null, Typography.EMPHASIS, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 131034);
    }
}
