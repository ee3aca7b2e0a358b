package app.util.coding;

import java.util.LinkedHashMap;

public final class StateMachineContinuation extends z3.c_2 {
   public s3.b_2 state;
   public TreeReader nextStep;
   public LinkedHashMap cache;
   public String key;
   public Object lastResult;
   public int labelIndex;
   public final TreeReader outer;

   public StateMachineContinuation(TreeReader outer, z3.a_2 completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      // Keep the result, then set the sign bit of labelIndex before re-entering readNested with
      // this same object.
      this.labelIndex |= Integer.MIN_VALUE;
      return TreeReader.readNested(this.outer, null, this);
   }
}
