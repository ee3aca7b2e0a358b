package app.ui.nav;

/**
 * kind picks the call. 0 calls ZalnotroNavHost with flags | 1 passed through R.d_2.M. Any other kind
 * calls restartNativeDashboard with flags unchanged.
 */
public final class NavHostLambda implements H3.e_2 {
  public final int kind;
  public final int flags;
  public final L1.A_2 navController;

  public NavHostLambda(L1.A_2 controller, int flags, int kind) {
    this.kind = kind;
    this.navController = controller;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    switch (kind) {
      case 0:
        ((Integer) o2).intValue();
        int changed = R.d_2.M(flags | 1);
        NavHostKt.ZalnotroNavHost(navController, (R.m_2) o, changed);
        return s3.z_2.a;
      default:
        ((Integer) o2).getClass();
        NavHostKt.restartNativeDashboard(navController, (R.m_2) o, flags);
        return s3.z_2.a;
    }
  }
}
