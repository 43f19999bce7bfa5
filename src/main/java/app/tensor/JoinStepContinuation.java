/*
 * Continuation for TensorRepository2.join. Resuming saves the value in result, sets bit 31 of
 * label and calls join again on owner2, with a null first argument and this object.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JoinStepContinuation extends ContinuationImpl {
    public TensorRepository2 owner;
    public int label;
    public Object result;
    public final TensorRepository2 owner2;

    public JoinStepContinuation(TensorRepository2 owner2, ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;                             // save result
        this.label |= Integer.MIN_VALUE;                 // mark re-entry
        return owner2.join(null, this);
    }
}
