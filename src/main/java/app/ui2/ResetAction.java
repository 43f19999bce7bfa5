/*
 * Wraps a two-argument suspend body bound to a GmsStrategyViewModel. create binds the same owner
 * to a new continuation, and invoke creates and runs the body at once, always returning Unit.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GmsStrategyViewModel owner;

    // GmsStrategyViewModel lambda wrapper
    public ResetAction(GmsStrategyViewModel owner, Continuation instance) {
        super(2, instance);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object instance, Continuation continuation) {
        ResetAction copy = new ResetAction(owner, continuation);
        return copy;
    }

    @Override
    public final Object invoke(Object key, Object second) {
        ResetAction customLambdaWrapper = (ResetAction) create((CoroutineScope) key, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        customLambdaWrapper.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object invokeSuspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown first. After that, the body only checks owner through
        // getClass, which throws NullPointerException if owner is null, and it never suspends.
        ResultKt.throwOnFailure(result);
        owner.getClass();
        return Unit.INSTANCE;
    }
}
