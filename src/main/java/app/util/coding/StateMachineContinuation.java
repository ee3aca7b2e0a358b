/*
 * Extends Kotlin's ContinuationImpl with public mutable fields for a suspended step, plus a final
 * JsonTreeReader, outer, fixed at construction; completion goes to the superclass and is resumed
 * when this continuation finishes.
 */
package app.util.coding;

import java.util.LinkedHashMap;

public abstract class StateMachineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public kotlin.DeepRecursiveScope state;
   public kotlinx.serialization.json.internal.JsonTreeReader nextStep;
   public LinkedHashMap cache;
   public String key;
   public Object lastResult;
   public int labelIndex;
   public final kotlinx.serialization.json.internal.JsonTreeReader outer;

   public StateMachineContinuation(kotlinx.serialization.json.internal.JsonTreeReader outer, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.outer = outer;
   }
}
