/*
 * Composable body that draws the continue button of the sources screen. It builds the sizing
 * modifier and takes the button's inner content from ContinueButtonContent over the shared UI
 * state. It then passes onContinue to the Material3 Button as the click action. SourcesScaffold
 * creates this object and wraps it for composition.
 */
package app.sources;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SourceListContent implements Function2 {

    /**
     * Only the button invokes this action; this class never calls it directly.
     */
    public final Function0<Unit> onContinue;
    /**
     * Passed on without being read here; only ContinueButtonContent reads the state.
     */
    public final State<SourcesUiState> uiState;

    public SourceListContent(Function0<Unit> onContinue, State<SourcesUiState> uiState) {
        this.onContinue = onContinue;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When skipping applies, the modifier and the button content are not rebuilt.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Full width, then 24 dp padding, then 52 dp high.
            Modifier modifier = JavaComposables.height(JavaComposables.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 24), 52);
            // uiState is handed to the button content, and onContinue below is the button's
            // action.
            Function3 content = new ContinueButtonContent(uiState).getContent();
            ButtonKt.Button(onContinue, modifier, false, null, null, null, null, null, null, content, composer, 805306416, 508);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
