/*
 * Stateless singleton composable that draws the filled auto-mirrored right arrow, with default
 * modifier and tint.
 */
package app.settings2;

import app.ui.JavaComposables;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless icon singleton. It draws the same KeyboardArrowRight vector as LoadingIcon, so changing that
 * vector changes both.
 */
public final class DefaultIcon implements Function2 {
    public static final DefaultIcon INSTANCE = new DefaultIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // The earlier icon is kept only when the low two flag bits equal 2 and the composer allows
        // skipping. For example, flags 6 gives 6 & 3 = 2 and may skip.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The description is null here, where BackButton passes "Retour".
            JavaComposables.icon(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
        }
    }
}
