/*
 * Suspend function of two sets that returns the sum of their sizes as a boxed Integer, finishing
 * without suspending. For example, sets of 2 and 3 elements give 5.
 */
package app.settings2;

import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SetSizeCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Set firstSet;
    public Set secondSet;

    public SetSizeCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object firstSet, Object secondSet, Object continuation) {
        // Each call builds a fresh instance to hold the arguments, so repeated calls don't share
        // firstSet and secondSet.
        SetSizeCombiner setSizeCombiner = new SetSizeCombiner(3, (Continuation) continuation);
        setSizeCombiner.firstSet = (Set) firstSet;
        setSizeCombiner.secondSet = (Set) secondSet;
        return setSizeCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This rethrows a failure result. invoke passes Unit.
        ResultKt.throwOnFailure(result);
        return new Integer(this.firstSet.size() + this.secondSet.size());
    }
}
