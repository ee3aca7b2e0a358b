package app.settings2;

import N.a3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteAccountLabel implements Function2 {
    public static final DeleteAccountLabel INSTANCE = new DeleteAccountLabel();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            long color = ((N.T_2) ((ComposerImpl) composer).consume(N.V_2.a)).w;
            // Mask 131066 is 131070 minus 4. Bit 2 is cleared, so the w color passed third is used
            // instead of the default.
            a3_2.b("Supprimer mon compte", null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131066);
        }
    }
}
