/*
 * Composable that shows the string given at construction in default style. Unlike the singleton
 * labels, each instance carries its own text.
 */
package app.settings2;

import app.ui.JavaComposables;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextItem implements Function2 {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // 0 goes in the changed-flags slot, where the literal labels pass 6, because this
            // string comes from a field. Mask 131070 still defaults everything after it.
            JavaComposables.text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }
}
