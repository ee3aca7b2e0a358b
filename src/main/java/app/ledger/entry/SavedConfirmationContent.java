/*
 * Stateless singleton that draws the fixed confirmation text "Opération enregistrée".
 * ComposableSingletons wraps INSTANCE once as savedLambda, so every user of that lambda shares
 * this one object.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import app.ui.JavaComposables;
import kotlin.Unit;

public final class SavedConfirmationContent implements Function2 {
    /**
     * It has no fields, so one instance can serve every composition.
     */
    public static final SavedConfirmationContent INSTANCE = new SavedConfirmationContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // A green ARGB colour and a semi-bold weight set it apart from the plain texts.
        JavaComposables.text("Op\u00e9ration enregistr\u00e9e", 4283096704L, 0, FontWeight.Companion.getSemiBold(), composer, 0, 0);
    }
}
