package app.settings2;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the delete dialog's confirm button. The click is disabled while the SettingsUiState held in
 * uiState reports isBusy.
 */
public final class ToggleSectionContent implements Function2 {
    public final SettingsViewModel viewModel;
    public final Function0 onDeleted;
    public final State uiState;
    public final MutableState dialogState;

    public ToggleSectionContent(SettingsViewModel viewModel, Function0 onDeleted, State uiState, MutableState dialogState) {
        this.viewModel = viewModel;
        this.onDeleted = onDeleted;
        this.uiState = uiState;
        this.dialogState = dialogState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // When the low two flag bits equal 2 and the composer is skipping, nothing changed, so the
        // previous output is kept.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean enabled = !((SettingsUiState) this.uiState.getValue()).isBusy();
            long errorColor = JavaComposables.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            // The text-button defaults fill three slots. Only the content color takes the error
            // color read from MaterialTheme.colorScheme.
            ButtonColors buttonColors = JavaComposables.textButtonColors(errorColor, composer, 0);
            composer.startReplaceGroup(-2144861108);
            boolean changed = composer.changedInstance(this.viewModel) | composer.changed(this.onDeleted);
            Object rememberedValue = composer.rememberedValue();
            // The handler is rebuilt when the view model or the onDeleted callback changes, or when
            // nothing is stored yet.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickHandler(this.viewModel, this.onDeleted, this.dialogState, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) rememberedValue, null, enabled, null, buttonColors, null, null, null, null, ComposableSingletons.DELETE_ACCOUNT_CONTENT, composer, 805306368, 490);
        }
    }
}
