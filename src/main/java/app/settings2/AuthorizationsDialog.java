package app.settings2;

import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton; INSTANCE is shared by every caller.
 */
public final class AuthorizationsDialog implements Function2 {

    public static final AuthorizationsDialog INSTANCE = new AuthorizationsDialog();

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Casts fail with ClassCastException unless composer is a Composer and flags is a Number.
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // The title is drawn in every case except (flags & 3) == 2 with getSkipping() true, which calls skipToGroupEnd().
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            JavaComposables.text("Autorisations", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
