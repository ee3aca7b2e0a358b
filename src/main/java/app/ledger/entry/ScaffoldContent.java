package app.ledger.entry;

import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import lambdas.ComposableLambdas;
import material.AppBars;

/**
 * Top app bar with the manual-input title and a back button bound to onBack.
 */
public final class ScaffoldContent implements Function2 {
    public final Function0 onBack;

    public ScaffoldContent(Function0 _onBack) {
        this.onBack = _onBack;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        invoke((Composer) value, ((Number) changed).intValue());
        return core.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // A new ConfirmButtonContent is built on every run that is not skipped. The title comes
        // from the shared manualInputLambda.
        AppBars.topAppBar(ComposableSingletons.manualInputLambda, null, ComposableLambdas.composableLambda(987764787, new ConfirmButtonContent(this.onBack), composer), null, 0.0f, null, null, composer, 390, 250);
    }
}
