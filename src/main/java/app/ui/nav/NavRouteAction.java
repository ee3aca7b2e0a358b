package app.ui.nav;

import app.journal.index.ActionHandler;

/**
 * Each instance runs one fixed navigation action chosen by index. Plain routes go through
 * L1.A_2.m. Some routes go through controller.l with a numbered ActionHandler. Many indices just
 * call controller.n().
 */
public final class NavRouteAction implements H3.a_2 {
  public final int index;
  public final L1.A_2 navController;

  public NavRouteAction(L1.A_2 controller, int index) {
    this.index = index;
    this.navController = controller;
  }

  @Override
  public final Object invoke() {
    int index = this.index;
    L1.A_2 controller = this.navController;
    // Indices share effects: 1 and 21 both open "captures", 3 and 20 both open "sources", and
    // twelve cases call n(). Callers are told apart only by index. Any index above 28, or any
    // negative one, falls to the default and opens "balance". An index added without a case lands
    // there.
    switch (index) {
      case 0:
        L1.A_2.m(controller, "settings", null, 6);
        return s3.z_2.a;
      case 1:
        L1.A_2.m(controller, "captures", null, 6);
        return s3.z_2.a;
      case 2:
        L1.A_2.m(controller, "pro_tools", null, 6);
        return s3.z_2.a;
      case 3:
        L1.A_2.m(controller, "sources", null, 6);
        return s3.z_2.a;
      case 4:
        // Each ActionHandler number is tied to its case; keep the pairing when renumbering.
        controller.l("signin", new ActionHandler(3));
        return s3.z_2.a;
      case 5:
        controller.n();
        return s3.z_2.a;
      case 6:
        controller.n();
        return s3.z_2.a;
      case 7:
        controller.n();
        return s3.z_2.a;
      case 8:
        controller.n();
        return s3.z_2.a;
      case 9:
        controller.n();
        return s3.z_2.a;
      case 10:
        controller.n();
        return s3.z_2.a;
      case 11:
        controller.l("dashboard", new ActionHandler(7));
        return s3.z_2.a;
      case 12:
        controller.n();
        return s3.z_2.a;
      case 13:
        controller.n();
        return s3.z_2.a;
      case 14:
        controller.l("sources", new ActionHandler(9));
        return s3.z_2.a;
      case 15:
        controller.l("dashboard", new ActionHandler(11));
        return s3.z_2.a;
      case 16:
        controller.l("dashboard", new ActionHandler(14));
        return s3.z_2.a;
      case 17:
        controller.l("signin", new ActionHandler(15));
        return s3.z_2.a;
      case 18:
        controller.n();
        return s3.z_2.a;
      case 19:
        controller.n();
        return s3.z_2.a;
      case 20:
        L1.A_2.m(controller, "sources", null, 6);
        return s3.z_2.a;
      case 21:
        L1.A_2.m(controller, "captures", null, 6);
        return s3.z_2.a;
      case 22:
        L1.A_2.m(controller, "permissions", null, 6);
        return s3.z_2.a;
      case 23:
        L1.A_2.m(controller, "lignes", null, 6);
        return s3.z_2.a;
      case 24:
        L1.A_2.m(controller, "pin_setup", null, 6);
        return s3.z_2.a;
      case 25:
        L1.A_2.m(controller, "pin_change", null, 6);
        return s3.z_2.a;
      case 26:
        controller.l("signin", new ActionHandler(19));
        return s3.z_2.a;
      case 27:
        controller.n();
        return s3.z_2.a;
      case 28:
        L1.A_2.m(controller, "journal", null, 6);
        return s3.z_2.a;
      default:
        L1.A_2.m(controller, "balance", null, 6);
        return s3.z_2.a;
    }
  }
}
