package app.ui.nav;

public final class SecondaryNavAction implements H3.a_2 {
  public final int index;
  public final L1.A_2 navController;

  public SecondaryNavAction(L1.A_2 controller, int index) {
    this.index = index;
    this.navController = controller;
  }

  @Override
  public final Object invoke() {
    int index = this.index;
    L1.A_2 controller = this.navController;
    // Indices 0 to 3 open fixed routes. Every other value, negatives included, calls
    // controller.n().
    switch (index) {
      case 0:
        L1.A_2.m(controller, "manual_entry", null, 6);
        return s3.z_2.a;
      case 1:
        L1.A_2.m(controller, "pieces", null, 6);
        return s3.z_2.a;
      case 2:
        L1.A_2.m(controller, "sources", null, 6);
        return s3.z_2.a;
      case 3:
        L1.A_2.m(controller, "dashboard_web", null, 6);
        return s3.z_2.a;
      default:
        controller.n();
        return s3.z_2.a;
    }
  }
}
