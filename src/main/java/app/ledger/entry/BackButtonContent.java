package app.ledger.entry;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import helpers.ComposeHelpers;
import androidx.compose.material.Icon;
import core.Unit;

/**
 * Back-arrow icon with the "Retour" description. It is wrapped once as backLambda and drawn inside
 * ConfirmButtonContent's icon button.
 */
public final class BackButtonContent implements Function2 {
    public static final BackButtonContent INSTANCE = new BackButtonContent();

    @Override
    public Object invoke(Object value, Object changed) {
        invoke((Composer) value, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The icon is left out only when the low two bits are 2 and the composer is skipping.
        // Every other value draws it.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        Icon.icon(ComposeHelpers.backArrowIcon(), "Retour", null, 0L, composer, 48, 12);
    }
}
