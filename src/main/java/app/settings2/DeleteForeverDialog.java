package app.settings2;

import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton; every caller shares INSTANCE.
 */
public final class DeleteForeverDialog implements Function2 {

    public static final DeleteForeverDialog INSTANCE = new DeleteForeverDialog();

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The generic entry casts its arguments and always returns Unit.INSTANCE, whatever was drawn.
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Only when (flags & 3) equals 2 and getSkipping() returns true is the title skipped and skipToGroupEnd() called.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            JavaComposables.text("Supprimer definitivement ?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
