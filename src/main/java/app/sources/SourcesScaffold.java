/*
 * Composable body that draws a surface around the sources list button. It forwards its onContinue
 * action and UI state unchanged into a new SourceListContent. rememberComposableLambda keeps one
 * wrapper across recompositions and updates it with that new body.
 */
package app.sources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SourcesScaffold implements Function2 {

    /**
     * Neither field is read here. Both are handed to SourceListContent on each draw that is not
     * skipped.
     */
    public final Function0<Unit> onContinue;
    public final State<SourcesUiState> uiState;

    public SourcesScaffold(Function0<Unit> onContinue, State<SourcesUiState> uiState) {
        this.onContinue = onContinue;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // The button content is wrapped per composer with a fixed int, so the same state and
            // action reach the button.
            JavaComposables.surface(8, (Function2) ComposableLambdaKt.rememberComposableLambda(-1535278899, true, new SourceListContent(onContinue, uiState), composer, 54), composer, 6);
        } else {
            // A skipped draw leaves the surface and its remembered content as they were.
            composer.skipToGroupEnd();
        }
    }
}
