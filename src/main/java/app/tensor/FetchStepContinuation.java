package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for fetchAndUpdate. Besides the label and result, owner is the only value kept
 * across resumes.
 */
public final class FetchStepContinuation extends ContinuationImpl {
    public CardRepository owner;
    public int zero;                     // coroutine label
    public Object result;                  // last resume value
    public final CardRepository owner2;

    public FetchStepContinuation(CardRepository owner2, ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;                 // save result
        this.zero  |= Integer.MIN_VALUE;   // mark as already resumed
        return owner2.fetchAndUpdate(this);  // re-enter outer stub
    }
}
