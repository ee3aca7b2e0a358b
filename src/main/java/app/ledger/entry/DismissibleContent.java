package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ButtonKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Text button that calls the view model's dismissSuccess when clicked, with confirmLambda as its
 * content.
 */
public final class DismissibleContent implements Function2 {
    public final ManualEntryViewModel viewModel;

    public DismissibleContent(ManualEntryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // This replace group must be closed by the endReplaceGroup call below before TextButton runs.
            // A return placed between them would leave it open.
            composer.startReplaceGroup(-2007047269);
            ManualEntryViewModel viewModel = this.viewModel;
            boolean viewModelChanged = composer.changed(viewModel);
            Object remembered = composer.rememberedValue();
            // Reuse the remembered dismiss callback unless the view model changed
            if (viewModelChanged || remembered == Composer.Companion.getEmpty()) {
                Function0<Unit> dismissAction = () -> { viewModel.dismissSuccess(); return Unit.INSTANCE; };
                composer.updateRememberedValue(dismissAction);
                remembered = dismissAction;
            }
            // The remembered slot must hold a Function0; any other value stored there makes this
            // cast throw.
            Function0 callback = (Function0) remembered;
            composer.endReplaceGroup();
            ButtonKt.TextButton(callback, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.confirmLambda, composer, 805306368, 510);
            return;
        }
        composer.skipToGroupEnd();
    }
}
