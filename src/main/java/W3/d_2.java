package W3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * R8's name for the stdlib's private continuation of createCoroutineUnintercepted for a suspend
 * function that is not a suspend lambda, when the completion's context is empty: the first resume
 * calls block(receiver, this), the second hands the block's result on.
 */
public final class d_2 extends RestrictedContinuationImpl {
    private final Function2<Object, Object, Object> block;
    private final Object receiver;
    private int label;

    public d_2(Function2<Object, Object, Object> block, Object receiver, Continuation<Object> completion) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            ResultKt.throwOnFailure(result);
            return block.invoke(receiver, this);
        }
        if (label == 1) {
            label = 2;
            ResultKt.throwOnFailure(result);
            return result;
        }
        throw new IllegalStateException("This coroutine had already completed");
    }
}
