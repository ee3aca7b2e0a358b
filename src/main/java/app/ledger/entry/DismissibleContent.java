package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.material3.ButtonKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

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
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // This replace group must be closed by the endGroup call below before textButton runs.
            // A return placed between them would leave it open.
            composerImpl.startReplaceGroup(-2007047269);
            ManualEntryViewModel manualEntryViewModel = this.presenter;
            boolean presenterChanged = composerImpl.changed(manualEntryViewModel);
            Object remembered = composerImpl.rememberedValue();
            // Reuse the remembered dismiss callback unless the presenter changed
            if (presenterChanged || remembered == Composer.Companion.getEmpty()) {
                Function0<Unit> lambdaDispatcher = () -> { manualEntryViewModel.dismissSuccess(); return Unit.INSTANCE; };
                composerImpl.updateRememberedValue(lambdaDispatcher);
                remembered = lambdaDispatcher;
            }
            // The remembered slot must hold a Callback; any other value stored there makes this
            // cast throw.
            Function0 callback = (Function0) remembered;
            composerImpl.endReplaceGroup();
            ButtonKt.TextButton((Function0) callback, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.dialogLambda, composerImpl, 805306368, 510);
            return;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
    }
}
