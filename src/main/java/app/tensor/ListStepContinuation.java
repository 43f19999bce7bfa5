/*
 * Continuation for CardRepository.rebuildCards that keeps an items list between suspensions.
 * Resuming saves the value, sets bit 31 of zero, the label, and calls rebuildCards on owner2 with
 * this object.
 */
package app.tensor;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListStepContinuation extends ContinuationImpl {
    public List items;
    public CardRepository owner;
    public final CardRepository owner2;
    public int zero;                     // label
    public Object result;                  // last resume

    public ListStepContinuation(CardRepository owner2, ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.zero  |= Integer.MIN_VALUE;
        return owner2.rebuildCards(this);
    }
}
