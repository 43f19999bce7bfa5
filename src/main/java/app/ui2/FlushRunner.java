/*
 * A coroutine body that, when run, calls refreshAll on the view model it was built with and then
 * completes with Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument suspend lambda; each invocation builds a fresh copy bound to the same owner and
 * ignores the scope argument.
 */
public final class FlushRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TensorSniperViewModel owner;

    public FlushRunner(TensorSniperViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlushRunner(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body immediately with Unit, so nothing happens until invoke is called.
        return ((FlushRunner) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        TensorSniperViewModel owner;

        a.a_2.G0(obj);

        owner = this.owner;

        // Called directly with no suspension point, so it runs on whatever thread is executing
        // this coroutine.
        owner.refreshAll();

        return Unit.INSTANCE;
    }
}
