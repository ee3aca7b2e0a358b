/*
 * Composable lambda, shared as one stateless INSTANCE, that draws a fixed title text.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppTitleTextLambda implements Function2 {
    public static final AppTitleTextLambda INSTANCE = new AppTitleTextLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Low two bits equal to 2, as in changed 6, plus a skipping composer means the text from
        // the last pass is kept and nothing is drawn again.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        JavaComposables.text("Tallyview", null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }
}
