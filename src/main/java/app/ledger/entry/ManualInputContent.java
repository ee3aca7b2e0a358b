/*
 * Shared singleton that draws the fixed text "Saisie manuelle". ComposableSingletons wraps it as
 * manualInputLambda, which ScaffoldContent hands to topAppBar as its first argument.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;

public final class ManualInputContent implements Function2 {
    public static final ManualInputContent INSTANCE = new ManualInputContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // Unlike the other text contents, it passes 0 for the size, in the slot where they pass 12
        // or 13.
        JavaComposables.text("Saisie manuelle", 0L, 0, null, composer, 0, 0);
    }
}
