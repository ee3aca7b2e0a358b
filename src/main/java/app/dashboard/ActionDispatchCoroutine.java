/*
 * Coroutine body that reads the kind of a captured ErrorState and runs one of two captured
 * callbacks. create copies the three captured values into a new instance tied to the given
 * completion, and invoke builds such an instance and runs invokeSuspend on it right away. The body
 * has no suspension point, so the chosen callback runs within that invoke call.
 */
package app.dashboard;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionDispatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onReauthenticate;
    public final ErrorState state;
    public final Function0 onFallbackToNative;

    public ActionDispatchCoroutine(ErrorState errorState, Function0 onReauthenticate, Function0 onFallbackToNative, Continuation completion) {
        // Arity 2 records the two parameters this Function2 takes: a scope and a completion.
        super(2, completion);
        this.state = errorState;
        this.onReauthenticate = onReauthenticate;
        this.onFallbackToNative = onFallbackToNative;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ActionDispatchCoroutine(this.state, this.onReauthenticate, this.onFallbackToNative, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke works on a fresh copy from create; the scope argument is cast but not kept.
        ActionDispatchCoroutine coroutine = (ActionDispatchCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when result holds a failure, so no callback runs in that case.
        ResultKt.throwOnFailure(result);
        // Picks the action that matches the error kind.
        int ordinal = this.state.getKind().ordinal();
        // Ordinal 0 runs onReauthenticate, 1 runs onFallbackToNative, and any other ordinal throws
        // NoWhenBranchMatchedException; reordering or adding ErrorKind constants changes this mapping.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            this.onFallbackToNative.invoke();
        } else {
            this.onReauthenticate.invoke();
        }
        return Unit.INSTANCE;
    }
}
