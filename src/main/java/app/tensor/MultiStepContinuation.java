/*
 * Continuation for CardRepository.syncOwnedFromBackend2, holding a flag plus list0, row0, row,
 * list1 and value across suspensions. Resuming stores the value, sets bit 31 of zero and calls
 * syncOwnedFromBackend2(null, this) on owner2.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MultiStepContinuation extends ContinuationImpl {
    public boolean flag;
    public Object list0;
    public Object row0;
    public Object row;
    public Object list1;
    public Object value;
    public final CardRepository owner2;
    public int zero;                //  label
    public Object result;                 //  last result

    public MultiStepContinuation(CardRepository owner2, ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.zero  |= Integer.MIN_VALUE;
        return owner2.syncOwnedFromBackend2(null, this);
    }
}
