package app.ledger.entry;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import callbacks.Callback;
import androidx.work.callbacks.LambdaDispatcher;
import androidx.compose.material.CardKt;
import functions.Function0;
import core.Unit;

/**
 * Text button that calls the presenter's dismissSuccess when clicked, with dialogLambda as its
 * content.
 */
public final class DismissibleContent implements Function2 {
    public final ManualEntryViewModel presenter;

    public DismissibleContent(ManualEntryViewModel _presenter) {
        this.presenter = _presenter;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        invoke((Composer) value, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !((ComposerImpl) composer).isSkipping()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // This replace group must be closed by the endGroup call below before textButton runs.
            // A return placed between them would leave it open.
            composerImpl.startReplaceGroup(-2007047269);
            ManualEntryViewModel manualEntryViewModel = this.presenter;
            boolean presenterChanged = composerImpl.changed(manualEntryViewModel);
            Object remembered = composerImpl.rememberedValue();
            // Reuse the remembered dismiss callback unless the presenter changed
            if (presenterChanged || remembered == ComposerCompanion.EMPTY) {
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(0, manualEntryViewModel, ManualEntryViewModel.class, "dismissSuccess", "dismissSuccess()V", 0, 21);
                composerImpl.updateRememberedValue(lambdaDispatcher);
                remembered = lambdaDispatcher;
            }
            // The remembered slot must hold a Callback; any other value stored there makes this
            // cast throw.
            Callback callback = (Callback) remembered;
            composerImpl.endGroup(false);
            CardKt.textButton((Function0) callback, null, false, null, null, null, ComposableSingletons.dialogLambda, composerImpl, 805306368, 510);
            return;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
    }
}
