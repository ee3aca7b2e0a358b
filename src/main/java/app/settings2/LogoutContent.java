package app.settings2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.ledger.entry.SetFlagAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the dialogs' cancel button. Its click action is created once and then reused.
 */
public final class LogoutContent implements Function2 {
    public final MutableState dialogState;

    public LogoutContent(MutableState dialogState) {
        this.dialogState = dialogState;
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
            composer.startReplaceGroup(-2144853238);
            Object rememberedValue = composer.rememberedValue();
            // No inputs are compared here. The action therefore keeps the dialogState it was
            // first given, even if a different state object is passed later.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SetFlagAction(this.dialogState, 8);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons.CANCEL_CONTENT, composer, 805306374, 510);
        }
    }
}
