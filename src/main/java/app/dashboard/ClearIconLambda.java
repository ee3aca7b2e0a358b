/*
 * Implements a two-argument composable lambda directly. The generic invoke casts the composer and
 * the change flags, then delegates to the typed invoke. The typed invoke either skips or draws the
 * outlined close icon labelled "Effacer".
 */
package app.dashboard;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of the search field's clear button. Stateless singleton; callers share INSTANCE.
 */
public final class ClearIconLambda implements Function2 {
    public static final ClearIconLambda INSTANCE = new ClearIconLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        // Returning Unit gives callers typed as a Kotlin function the value they expect.
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Skipping keeps what this group drew last time instead of drawing the icon again.
            composer.skipToGroupEnd();
            return;
        }
        JavaComposables.icon(CloseKt.getClose(Icons.Outlined.INSTANCE), "Effacer", null, 0L, composer, 48, 12);
    }
}
