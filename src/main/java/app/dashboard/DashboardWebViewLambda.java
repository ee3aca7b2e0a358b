package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls DashboardWebViewScreen again with the arguments captured at construction.
 */
public final class DashboardWebViewLambda implements Function2 {
    public final Function0 uiState;
    public final Function0 onBack;
    public final Function1 onAction;
    public final Function0 onExtra;
    public final DashboardViewModel viewModel;
    public final int flags;
    public final int extraFlags;

    public DashboardWebViewLambda(Function0 uiState, Function0 onBack,
                                  Function1 onAction, Function0 onExtra,
                                  DashboardViewModel viewModel, int flags, int extraFlags) {
        this.uiState = uiState;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onExtra = onExtra;
        this.viewModel = viewModel;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerValue = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is forced on before updateChangedFlags, for example flags 6 becomes 7; extraFlags pass
        // through unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        DashboardWebViewKt.DashboardWebViewScreen(uiState, onBack, onAction, onExtra, viewModel, composerValue, changedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
