/*
 * Draws the auto-mirrored back arrow with the content description "Retour". The shared INSTANCE is
 * wrapped by ComposableSingletons.backLambda, which ConfirmButtonContent places inside its
 * IconButton.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.ui.JavaComposables;
import kotlin.Unit;

public final class BackButtonContent implements Function2 {
    public static final BackButtonContent INSTANCE = new BackButtonContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // If the low two flag bits are 2 and the composer can skip, the icon from the last
        // composition is kept instead of being drawn again.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        JavaComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Retour", null, 0L, composer, 48, 12);
    }
}
