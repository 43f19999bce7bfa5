package W3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

/**
 * R8's name for the stdlib's private continuation that createSimpleCoroutineForSuspendFunction
 * wraps around a completion with an empty context (startCoroutineUninterceptedOrReturn): it hands
 * the result on.
 */
public final class f_2 extends RestrictedContinuationImpl {
    public f_2(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
