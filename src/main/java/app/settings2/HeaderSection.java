package app.settings2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the error dialog's OK button. Its click action dismisses the view model's error.
 */
public final class HeaderSection implements Function2 {
    public final SettingsViewModel viewModel;

    public HeaderSection(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(524245344);
            boolean changed = composerImpl.changedInstance(this.viewModel);
            Object rememberedValue = composerImpl.rememberedValue();
            // A new action is built only for a different view model or an empty slot. Otherwise the
            // stored one is passed through.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0<Unit>) () -> { this.viewModel.dismissError(); return Unit.INSTANCE; };
                composerImpl.updateRememberedValue(rememberedValue);
            }
            composerImpl.endReplaceGroup();
            ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons.OK_CONTENT, composer, 805306368, 510);
        }
    }
}
