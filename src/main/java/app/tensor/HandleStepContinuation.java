/*
 * Continuation for TensorRepository2.handle. The constructor links it to the caller's completion,
 * and each resume saves the value, sets bit 31 of label and calls handle on owner2 with this
 * object.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleStepContinuation extends ContinuationImpl {
    public TensorRepository2 owner;
    public int label;
    public Object result;
    public final TensorRepository2 owner2;

    public HandleStepContinuation(TensorRepository2 owner2, ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;                             // save result
        this.label |= Integer.MIN_VALUE;                 // mark re-entry
        return owner2.handle(null, this);
    }
}
