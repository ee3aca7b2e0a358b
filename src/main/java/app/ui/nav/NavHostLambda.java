/*
 * A Compose callback that, when invoked with a Composer and an Integer of changed flags, re-runs
 * one of two NavHostKt composables with the captured controller and flags.
 */
package app.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind picks the call. 0 calls ZalnotroNavHost with flags | 1 passed through updateChangedFlags. Any other
 * kind calls showNativeDashboard with flags unchanged.
 */
public final class NavHostLambda implements Function2 {
  public final int kind;
  public final int flags;
  /**
   * Cast to NavHostController for kind 0, so that kind needs a NavHostController instance, or
   * invoke throws ClassCastException.
   */
  public final NavController navController;

  public NavHostLambda(NavController controller, int flags, int kind) {
    this.kind = kind;
    this.navController = controller;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (kind) {
      case 0:
        ((Integer) changed).intValue();
        // OR-ing 1 sets the lowest bit of the stored flags before updateChangedFlags adjusts them
        // for the recomposition call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        NavHostKt.ZalnotroNavHost((NavHostController) navController, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
      default:
        ((Integer) changed).getClass();
        NavHostKt.showNativeDashboard(navController, (Composer) composer, flags);
        return Unit.INSTANCE;
    }
  }
}
