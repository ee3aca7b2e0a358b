package app.settings2;

import N.e1_2;
import R.U0_2;
import R.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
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
    public final a0_2 localTheme;
    public final a0_2 localStrings;

    public ToggleSectionContent(SettingsViewModel settingsViewModel, Function0 function0, a0_2 mutableState, a0_2 mutableState2) {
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
            boolean enabled = !((SettingsUiState) this.localTheme.getValue()).isBusy;
            y.K paddingValues2 = N.w_2.a;
            U0_2 compositionLocalKey = N.V_2.a;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            long schemeColor = ((N.T_2) composerImpl.consume(compositionLocalKey)).w;
            long presetColor = k0.u_2.g;
            // The preset color fills three slots. Only the second slot takes the w color read from
            // N.V_2.a.
            N.v_2 cardColors = N.w_2.d((N.T_2) composerImpl.consume(N.V_2.a)).a(presetColor, schemeColor, presetColor, presetColor);
            composerImpl.startReplaceGroup(-2144861108);
            boolean changed = composerImpl.h(this.viewModel) | composerImpl.f(this.onDismiss);
            Object rememberedValue = composerImpl.rememberedValue();
            // The handler is rebuilt when the view model or the dismiss callback changes, or when
            // nothing is stored yet.
            if (changed || rememberedValue == R.l_2.a) {
                rememberedValue = new ClickHandler(this.viewModel, this.onDismiss, this.localStrings, 1);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            composerImpl.p(false);
            e1_2.k((Function0) rememberedValue, null, enabled, null, cardColors, null, SessionNotRegistered.TOGGLE_CONTENT, composer, 805306368, 490);
        }
    }
}
