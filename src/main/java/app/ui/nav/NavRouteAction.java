/*
 * Routes are plain strings, so each must match a destination registered on the controller's graph,
 * or navigate throws IllegalArgumentException. Every invocation returns Unit whatever it did.
 */
package app.ui.nav;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import app.journal.index.ActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each instance runs one fixed navigation action chosen by index. Plain routes go through
 * NavController.navigate. Some routes go through controller.navigate with a numbered ActionHandler. Many indices just
 * call controller.popBackStack().
 */
public final class NavRouteAction implements Function0<Unit> {
  /**
   * Fixed at construction and read on each invoke, so one instance always performs the same
   * action.
   */
  public final int index;
  public final NavController navController;

  public NavRouteAction(NavController controller, int index) {
    this.index = index;
    this.navController = controller;
  }

  @Override
  public final Unit invoke() {
    int index = this.index;
    NavController controller = this.navController;
    // Indices share effects: 1 and 21 both open "captures", 3 and 20 both open "sources", and
    // eleven cases call popBackStack(). Callers are told apart only by index. Any index above 28, or any
    // negative one, falls to the default and opens "balance". An index added without a case lands
    // there.
    switch (index) {
      case 0:
        // Plain form with no NavOptions and no navigator extras, so the destination's defaults
        // apply.
        controller.navigate("settings", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 1:
        controller.navigate("captures", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 2:
        controller.navigate("pro_tools", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 3:
        controller.navigate("sources", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 4:
        // The lambda overload builds NavOptions from the ActionHandler block; index 26 uses the
        // same route and the same handler number 3.
        controller.navigate("signin", (Function1) new ActionHandler(3));
        return Unit.INSTANCE;
      case 5:
        // The Boolean result of popBackStack is dropped, so popping an empty back stack shows no
        // effect here.
        controller.popBackStack();
        return Unit.INSTANCE;
      case 6:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 7:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 8:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 9:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 10:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 11:
        // Indices 11, 15 and 16 all open dashboard but pass handler numbers 7, 11 and 14, so their
        // NavOptions can differ.
        controller.navigate("dashboard", (Function1) new ActionHandler(7));
        return Unit.INSTANCE;
      case 12:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 13:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 14:
        // Same route as indices 3 and 20, but only this case passes a builder, here
        // ActionHandler(9).
        controller.navigate("sources", (Function1) new ActionHandler(9));
        return Unit.INSTANCE;
      case 15:
        controller.navigate("dashboard", (Function1) new ActionHandler(11));
        return Unit.INSTANCE;
      case 16:
        controller.navigate("dashboard", (Function1) new ActionHandler(14));
        return Unit.INSTANCE;
      case 17:
        // Handler 15 here against 3 for indices 4 and 26, so the three signin paths are not
        // interchangeable.
        controller.navigate("signin", (Function1) new ActionHandler(15));
        return Unit.INSTANCE;
      case 18:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 19:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 20:
        controller.navigate("sources", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 21:
        controller.navigate("captures", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 22:
        controller.navigate("permissions", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 23:
        controller.navigate("lignes", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 24:
        controller.navigate("pin_setup", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 25:
        controller.navigate("pin_change", (NavOptions) null, null);
        return Unit.INSTANCE;
      case 26:
        controller.navigate("signin", (Function1) new ActionHandler(3));
        return Unit.INSTANCE;
      case 27:
        controller.popBackStack();
        return Unit.INSTANCE;
      case 28:
        // The highest index with its own case; the default below covers every index after it.
        controller.navigate("journal", (NavOptions) null, null);
        return Unit.INSTANCE;
      default:
        controller.navigate("balance", (NavOptions) null, null);
        return Unit.INSTANCE;
    }
  }
}
