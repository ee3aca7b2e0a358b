package app.ledger.entry;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import androidx.compose.material.TextKt;
import core.Unit;

/**
 * Title text for the manual-entry screen, wrapped once as manualInputLambda. It captures nothing,
 * so the single INSTANCE serves every call.
 */
public final class ManualInputContent implements Function2 {
    public static final ManualInputContent INSTANCE = new ManualInputContent();

    @Override
    public Object invoke(Object value, Object changed) {
        invoke((Composer) value, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.text("Saisie manuelle", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
    }
}
