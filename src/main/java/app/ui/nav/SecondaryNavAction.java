/*
 * A zero-argument callback that, when invoked, either opens one of four fixed routes on its
 * NavController or pops the back stack, chosen by an index fixed at construction.
 */
package app.ui.nav;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SecondaryNavAction implements Function0<Unit> {
  public final int index;
  public final NavController navController;

  public SecondaryNavAction(NavController controller, int index) {
    this.index = index;
    this.navController = controller;
  }

  @Override
  public final Unit invoke() {
    int index = this.index;
    NavController controller = this.navController;
    // Indices 0 to 3 open fixed routes. Every other value, negatives included, calls
    // controller.popBackStack().
    switch (index) {
      case 0:
        // No NavOptions or extras, so each destination opens with its graph defaults.
        controller.navigate("manual_entry", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 1:
        controller.navigate("pieces", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 2:
        controller.navigate("sources", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 3:
        controller.navigate("dashboard_web", (NavOptions) null, null);
        return Unit.INSTANCE;
      default:
        // The return value is ignored, so an empty back stack leaves the screen unchanged.
        controller.popBackStack();
        return Unit.INSTANCE;
    }
  }
}
