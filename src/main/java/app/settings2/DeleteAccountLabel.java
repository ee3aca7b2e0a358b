/*
 * Stateless singleton composable that shows "Supprimer mon compte" in the error color of the
 * current MaterialTheme color scheme.
 */
package app.settings2;

import app.ui.JavaComposables;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteAccountLabel implements Function2 {
    public static final DeleteAccountLabel INSTANCE = new DeleteAccountLabel();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Flags with low bits 2 and a skipping composer keep the earlier text, so the color lookup
        // below is skipped as well.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // This is read on each composition that runs the body, so a changed color scheme
            // recolors the label.
            long color = JavaComposables.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            // Mask 131066 is 131070 minus 4. Bit 2 is cleared, so the error color passed third is used
            // instead of the default.
            JavaComposables.text("Supprimer mon compte", null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
        }
    }
}
