/*
 * Two-argument suspend lambda that runs a captured no-argument action once and finishes without
 * suspending. create binds a fresh instance to each new continuation, and invoke runs it directly,
 * so the scope argument is cast but otherwise unused.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RunActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public RunActionContinuation(final Function0 action, final Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new RunActionContinuation(this.action, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((RunActionContinuation)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // The action runs on whichever thread resumes this coroutine, and any exception it throws
        // propagates out of invokeSuspend.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
