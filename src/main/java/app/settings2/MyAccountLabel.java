/*
 * Stateless singleton composable that shows the fixed text "Mon compte" in default style.
 */
package app.settings2;

import app.ui.JavaComposables;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MyAccountLabel implements Function2 {
    public static final MyAccountLabel INSTANCE = new MyAccountLabel();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // When the low two flag bits are 2 and the composer can skip, the earlier text is kept.
        // Flags 0, 1 or 3 always redraw it.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            JavaComposables.text("Mon compte", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }
}
