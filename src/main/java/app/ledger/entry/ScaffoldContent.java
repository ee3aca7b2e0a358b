/*
 * Builds the screen's top bar through JavaComposables.topAppBar, giving it the shared
 * manualInputLambda and a second lambda that wraps a ConfirmButtonContent holding onBack.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.JavaComposables;

public final class ScaffoldContent implements Function2 {
    public final Function0 onBack;

    public ScaffoldContent(Function0 onBack) {
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // rememberComposableLambda keeps one lambda object for key 987764787 across recompositions
        // and swaps in the newly built ConfirmButtonContent on each run, so a changed onBack takes
        // effect without a new lambda identity.
        JavaComposables.topAppBar((Function2) ComposableSingletons.manualInputLambda, (Function2) ComposableLambdaKt.rememberComposableLambda(987764787, true, new ConfirmButtonContent(this.onBack), composer, 54), composer, 0);
    }
}
