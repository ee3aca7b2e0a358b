package app.dashboard;

/**
 * Calls DashboardWebViewScreen again with the arguments captured at construction.
 */
public final class DashboardWebViewLambda implements H3.e_2 {
    public final H3.a_2 uiState;
    public final H3.a_2 onBack;
    public final H3.c_2 onAction;
    public final H3.a_2 onExtra;
    public final DashboardViewModel viewModel;
    public final int flags;
    public final int extraFlags;

    public DashboardWebViewLambda(H3.a_2 uiState, H3.a_2 onBack,
                                  H3.c_2 onAction, H3.a_2 onExtra,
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
        R.m_2 composerValue = (R.m_2) composer;
        ((Integer) changed).intValue();
        // Bit 0 is forced on before R.d_2.M, for example flags 6 becomes 7; extraFlags pass
        // through unchanged.
        int changedFlags = R.d_2.M(flags | 1);
        DashboardWebViewKt.DashboardWebViewScreen(uiState, onBack, onAction, onExtra, viewModel, composerValue, changedFlags, extraFlags);
        return s3.z_2.a;
    }
}
