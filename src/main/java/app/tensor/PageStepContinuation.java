/*
 * Continuation for CardRepository.initHoldings that carries a text and a value across suspensions.
 * Resuming saves the value, sets bit 31 of zero and calls initHoldings(null, this) on owner.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageStepContinuation extends ContinuationImpl {
    public String text;
    public Object value;
    public final CardRepository owner;
    public int zero;                     // label
    public Object result;                  // last resume

    public PageStepContinuation(CardRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.zero  |= Integer.MIN_VALUE;
        return owner.initHoldings(null, this);
    }
}
