/*
 * Base for holders whose single final state is chosen once in the constructor by kind; subclasses
 * supply fetch, load, reset, store and attach around it.
 */
package app.util.coding;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.animation.core.Transition;

public abstract class StateHolder {
   /**
    * Set once in the constructor switch and final after that; its runtime type depends on kind, so
    * callers must cast it.
    */
   public final Object state;

   public StateHolder(int kind) {
      // Kind 1 seeds state from Boolean.FALSE through mutableStateOf. Every other kind, 0 included, gets
      // a fresh ArrayDeque.
      switch (kind) {
         case 1:
            state = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            return;
         default:
            state = new kotlin.collections.ArrayDeque();
            return;
      }
   }

   public abstract Object fetch();

   public abstract Object load();

   public abstract void reset();

   public abstract void store(Object value);

   public abstract void attach(Transition owner);
}
