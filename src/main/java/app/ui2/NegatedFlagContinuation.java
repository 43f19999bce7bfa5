/*
 * Suspend function that returns the logical negation of a Boolean. invoke passes the value to
 * create, which unboxes it onto a new instance of arity 2, and then runs invokeSuspend on that
 * instance right away.
 */
package app.ui2;

import a.a_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NegatedFlagContinuation extends SuspendLambda implements Function2<Boolean, Continuation<? super Boolean>, Object> {
    public boolean flag;

    public NegatedFlagContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NegatedFlagContinuation negatedFlagContinuation = new NegatedFlagContinuation(2, continuation);
        // A null Boolean throws NullPointerException while it is unboxed here.
        negatedFlagContinuation.flag = (Boolean) obj;
        return negatedFlagContinuation;
    }

    @Override
    public final Object invoke(Boolean bool, Continuation<? super Boolean> continuation) {
        return ((NegatedFlagContinuation) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        // Example: true yields false and false yields true, and the result is boxed on return.
        return !this.flag;
    }

}
