package app.util.coding;

public final class UnitSingleton {
   /**
    * The only instance made here; the class holds no state.
    */
   public static final UnitSingleton INSTANCE = new UnitSingleton();
}
