package app.ui.nav;

public abstract class NavDefaults {
  /**
   * One shared instance made at class load; every caller reuses it.
   */
  public static final Z.a_2 defaultOptions = new Z.a_2(false, 129296997, CapturesRouteBuilder.INSTANCE);
}
