/*
 * Holds one shared composable lambda that wraps CapturesRouteBuilder.INSTANCE under a fixed key,
 * created once when the class loads.
 */
package app.ui.nav;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavDefaults {
  public static final ComposableLambda capturesContent = ComposableLambdaKt.composableLambdaInstance(129296997, false, CapturesRouteBuilder.INSTANCE);
}
