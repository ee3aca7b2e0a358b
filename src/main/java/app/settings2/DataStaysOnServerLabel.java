/*
 * Stateless singleton composable that shows the fixed sentence "Vos donnees restent sur le
 * serveur" in default style.
 */
package app.settings2;

import app.ui.JavaComposables;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataStaysOnServerLabel implements Function2 {
    public static final DataStaysOnServerLabel INSTANCE = new DataStaysOnServerLabel();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Mask 131070 sets bits 1 through 16 and leaves only bit 0 clear. Only the string is
            // taken as given, and every later argument uses its default.
            JavaComposables.text("Vos donnees restent sur le serveur", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }
}
