/*
 * Composable lambda that calls DashboardWebViewScreen again with the four callbacks, view model
 * and flags fixed at construction. The incoming changed value is unboxed but dropped, so each call
 * differs only in the composer it passes.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DashboardWebViewLambda implements Function2 {
    public final Function0 onFallbackToNative;
    public final Function0 onReauthenticate;
    public final Function1 onNativeNavigate;
    public final Function0 onBack;
    public final DashboardViewModel viewModel;
    public final int flags;
    public final int extraFlags;

    public DashboardWebViewLambda(Function0 onFallbackToNative, Function0 onReauthenticate,
                                  Function1 onNativeNavigate, Function0 onBack,
                                  DashboardViewModel viewModel, int flags, int extraFlags) {
        this.onFallbackToNative = onFallbackToNative;
        this.onReauthenticate = onReauthenticate;
        this.onNativeNavigate = onNativeNavigate;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer argument must be a Composer and changed must be an Integer, or the casts
        // throw ClassCastException.
        Composer composerValue = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is forced on before updateChangedFlags, for example flags 6 becomes 7; extraFlags pass
        // through unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The three Function0 values are positional, so swapping two of them still compiles but
        // swaps the actions the screen runs.
        DashboardWebViewKt.DashboardWebViewScreen(onFallbackToNative, onReauthenticate, onNativeNavigate, onBack, viewModel, composerValue, changedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
