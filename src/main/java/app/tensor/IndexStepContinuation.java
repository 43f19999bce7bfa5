/*
 * Continuation for TensorRepository2.index. Only owner2 is set by the constructor, which leaves
 * owner null; owner2 is the instance that invokeSuspend calls.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexStepContinuation extends ContinuationImpl {
    public TensorRepository2 owner;
    public int label;
    public Object result;
    public final TensorRepository2 owner2;
    public IndexStepContinuation(TensorRepository2 owner2, ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    /* ---------- continuation plumbing ---------------------------------- */
    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;                                // save result
        this.label |= Integer.MIN_VALUE;                    // mark re-entry
        // With null as the first argument, everything the resumed index call works from is in this
        // object, including result.
        return owner2.index(null, this);    // call stub with our continuation
    }
}
