/*
 * Composable body that draws the fixed label "Echec". The generic two-argument invoke unboxes its
 * arguments and forwards to the typed invoke, which either draws the text or skips its group.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FailureDialog implements Function2 {

    /**
     * One shared stateless instance, so callers reuse a single object instead of allocating a new
     * lambda for each use.
     */
    public static final FailureDialog INSTANCE = new FailureDialog();

    @Override
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Drawing is skipped, and skipToGroupEnd() called, only for (flags & 3) == 2 with getSkipping() true.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            JavaComposables.text("Echec", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
