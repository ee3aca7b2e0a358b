package app.dashboard;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs one of two callbacks chosen by the ErrorState's kind and never suspends.
 */
public final class ActionDispatchCoroutine extends z3.i_2 implements H3.e_2 {
    public final H3.a_2 onFirstAction;
    public final ErrorState state;
    public final H3.a_2 onSecondAction;

    public ActionDispatchCoroutine(ErrorState errorState, H3.a_2 onFirstAction, H3.a_2 onSecondAction, x3.d_2 captureSource) {
        super(2, captureSource);
        this.state = errorState;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
    }

    @Override
    public final x3.d_2 create(Object value, x3.d_2 captureSource) {
        H3.a_2 onFirstAction = this.onFirstAction;
        H3.a_2 onSecondAction = this.onSecondAction;
        return new ActionDispatchCoroutine(this.state, onFirstAction, onSecondAction, captureSource);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ActionDispatchCoroutine coroutine = (ActionDispatchCoroutine) create((CoroutineScope) scope, (x3.d_2) completion);
        s3.z_2 unit = s3.z_2.a;
        // The body runs to completion here, so this call returns only after the chosen callback
        // has run.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        a.b_2.H(result);
        // Picks the action that matches the error kind.
        int ordinal = this.state.kind.ordinal();
        // Ordinal 0 runs onFirstAction, 1 runs onSecondAction, and any other ordinal throws
        // A2.v_2; reordering or adding ErrorKind constants changes this mapping.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new A2.v_2();
            }
            this.onSecondAction.invoke();
        } else {
            this.onFirstAction.invoke();
        }
        return s3.z_2.a;
    }
}
