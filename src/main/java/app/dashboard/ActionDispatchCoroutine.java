package app.dashboard;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs one of two callbacks chosen by the ErrorState's kind and never suspends.
 */
public final class ActionDispatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onFirstAction;
    public final ErrorState state;
    public final Function0 onSecondAction;

    public ActionDispatchCoroutine(ErrorState errorState, Function0 onFirstAction, Function0 onSecondAction, Continuation captureSource) {
        super(2, captureSource);
        this.state = errorState;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
    }

    @Override
    public final Continuation create(Object value, Continuation captureSource) {
        Function0 onFirstAction = this.onFirstAction;
        Function0 onSecondAction = this.onSecondAction;
        return new ActionDispatchCoroutine(this.state, onFirstAction, onSecondAction, captureSource);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ActionDispatchCoroutine coroutine = (ActionDispatchCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion here, so this call returns only after the chosen callback
        // has run.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Picks the action that matches the error kind.
        int ordinal = this.state.getKind().ordinal();
        // Ordinal 0 runs onFirstAction, 1 runs onSecondAction, and any other ordinal throws
        // NoWhenBranchMatchedException; reordering or adding ErrorKind constants changes this mapping.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            this.onSecondAction.invoke();
        } else {
            this.onFirstAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
