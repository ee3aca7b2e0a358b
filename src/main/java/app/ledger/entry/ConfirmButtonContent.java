/*
 * Invoked with a composer and changed flags, it composes a Material3 IconButton around the shared
 * back-arrow lambda. ScaffoldContent builds a new one on each run and wraps it in a remembered
 * lambda for topAppBar.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.IconButtonKt;

import kotlin.Unit;

/**
 * Icon button that shows backLambda and calls onBack when clicked. ScaffoldContent passes its
 * onBack here.
 */
public final class ConfirmButtonContent implements Function2 {
    public final Function0 onBack;

    public ConfirmButtonContent(Function0 onBack) {
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // This is the usual skip rule written inverted: the button is built unless the low two
        // flag bits are 2 and the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            IconButtonKt.IconButton(this.onBack, null, false, null, null, (Function2) ComposableSingletons.backLambda, composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
