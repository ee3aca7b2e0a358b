package app.util.coding;

import R.U_2;

import t.t0_2;

public abstract class StateHolder {
   public final Object state;

   public StateHolder(int kind) {
      // Kind 1 seeds state from Boolean.FALSE through R.d_2.C. Every other kind, 0 included, gets
      // a fresh t3.k_2.
      switch (kind) {
         case 1:
            state = R.d_2.C(Boolean.FALSE, U_2.h);
            return;
         default:
            state = new t3.k_2();
            return;
      }
   }

   public abstract Object fetch();

   public abstract Object load();

   public abstract void reset();

   public abstract void store(Object value);

   public abstract void attach(t0_2 owner);
}
