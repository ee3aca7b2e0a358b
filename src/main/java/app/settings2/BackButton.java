/*
 * Stateless singleton composable that draws the filled auto-mirrored back arrow with the
 * description "Retour". It has no fields, so every caller shares INSTANCE.
 */
package app.settings2;

import app.ui.JavaComposables;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButton implements Function2 {
    public static final BackButton INSTANCE = new BackButton();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Mask 12 sets bits 2 and 3, so the null modifier and 0L tint after the description
            // fall back to their defaults.
            JavaComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Retour", null, 0L, composer, 48, 12);
        }
    }
}
