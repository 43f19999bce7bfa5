/*
 * Two-argument suspending lambda that takes a Boolean and returns that same value boxed, finishing
 * in one step without suspending.
 */
package app.tensor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanFlowLambda extends X3.j_2 implements Function2<Object, Object, Object> {
    public boolean Z$0;

    public BooleanFlowLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a fresh instance, so concurrent invocations never share the captured flag
        // held in Z$0.
        BooleanFlowLambda booleanFlowLambda = new BooleanFlowLambda(2, continuation);
        booleanFlowLambda.Z$0 = ((Boolean) obj).booleanValue();
        return booleanFlowLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((Boolean) obj).booleanValue();
        // Routing through create stores the flag before invokeSuspend reads it. A non-Boolean
        // argument throws ClassCastException at the cast.
        return ((BooleanFlowLambda) create((Boolean) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.G0(obj);
        // The input is echoed back: true in gives Boolean.TRUE out.
        return Boolean.valueOf(this.Z$0);
    }
}
