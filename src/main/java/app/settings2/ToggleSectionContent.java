package app.settings2;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the toggle row. The click is disabled while the SettingsUiState held in
 * localTheme reports isBusy.
 */
public final class ToggleSectionContent implements Function2 {
    public final SettingsViewModel viewModel;
    public final Function0 onDismiss;
    public final State localTheme;
    public final MutableState localStrings;

    public ToggleSectionContent(SettingsViewModel settingsViewModel, Function0 function0, State mutableState, MutableState mutableState2) {
        this.viewModel = settingsViewModel;
        this.onDismiss = function0;
        this.localTheme = mutableState;
        this.localStrings = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // When the low two flag bits equal 2 and the composer is skipping, nothing changed, so the
        // previous output is kept.
        if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            boolean enabled = !((SettingsUiState) this.localTheme.getValue()).isBusy();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            long schemeColor = JavaComposables.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            // The text-button defaults fill three slots. Only the content color takes the error
            // color read from MaterialTheme.colorScheme.
            ButtonColors cardColors = JavaComposables.textButtonColors(schemeColor, composer, 0);
            composerImpl.startReplaceGroup(-2144861108);
            boolean changed = composerImpl.changedInstance(this.viewModel) | composerImpl.changed(this.onDismiss);
            Object rememberedValue = composerImpl.rememberedValue();
            // The handler is rebuilt when the view model or the dismiss callback changes, or when
            // nothing is stored yet.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickHandler(this.viewModel, this.onDismiss, this.localStrings, 1);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            composerImpl.endReplaceGroup();
            ButtonKt.TextButton((Function0) rememberedValue, null, enabled, null, cardColors, null, null, null, null, ComposableSingletons.TOGGLE_CONTENT, composer, 805306368, 490);
        }
    }
}
