package app.dashboard;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that only hands snackbarHostState to SnackbarHost; the held state is fixed when the
 * instance is built.
 */
public final class NavHostContentLambda implements Function2 {
    public final SnackbarHostState snackbarHostState;

    public NavHostContentLambda(SnackbarHostState snackbarHostState) {
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Nothing changed: skip recomposition of this group.
        if ((changed & 3) == 2) {
            // This cast requires a Composer; any other type throws ClassCastException.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        SnackbarHostKt.SnackbarHost(snackbarHostState, null, null, composer, 6, 6);
    }
}
