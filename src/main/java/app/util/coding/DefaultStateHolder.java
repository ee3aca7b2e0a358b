/*
 * A StateHolder whose fetch and load both return the ArrayDeque built by its superclass, while
 * reset, store and attach do nothing, so a stored value is never kept.
 */
package app.util.coding;

public final class DefaultStateHolder extends StateHolder {
   /**
    * Built with kind 0, so its state is a new ArrayDeque.
    */
   public static final DefaultStateHolder INSTANCE = new DefaultStateHolder(0);

   public DefaultStateHolder(int kind) {
      super(kind);
   }

   @Override
   public Object fetch() {
      return state;
   }

   @Override
   public Object load() {
      return state;
   }

   @Override
   public void reset() {
   }

   @Override
   public void store(Object value) {
   }

   @Override
   public void attach(androidx.compose.animation.core.Transition owner) {
   }
}
