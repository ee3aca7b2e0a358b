/*
 * Supplies the captures destination's content lambda from Java by calling the captures screen
 * directly.
 */
package app.ui.nav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.capture.ui.CapturesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Content of the "captures" destination: the captures screen with its defaults (Hilt view model, no modifier). */
public final class CapturesRouteBuilder implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
  public static final CapturesRouteBuilder INSTANCE = new CapturesRouteBuilder();

  @Override
  public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
    // Mask 3 sets bits 0 and 1, so CapturesScreen applies its declared defaults to both leading
    // parameters; changed 0 gives it no change information.
    CapturesKt.CapturesScreen(null, null, composer, 0, 3);
    return Unit.INSTANCE;
  }
}
