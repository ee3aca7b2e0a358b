package app.ledger.entry;

import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import androidx.compose.material.CardKt;

import core.Unit;

/**
 * Icon button that shows backLambda and calls onConfirm when clicked. ScaffoldContent passes its
 * onBack here.
 */
public final class ConfirmButtonContent implements Function2 {
    public final Function0 onConfirm;

    public ConfirmButtonContent(Function0 _onConfirm) {
        this.onConfirm = _onConfirm;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        invoke((Composer) value, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The usual skip rule, written inverted. The button is drawn unless the low two bits are 2
        // and the composer is skipping.
        if ((i & 3) != 2 || !((ComposerImpl) composer).isSkipping()) {
            CardKt.iconButton(this.onConfirm, null, false, null, ComposableSingletons.backLambda, composer, 196608);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
