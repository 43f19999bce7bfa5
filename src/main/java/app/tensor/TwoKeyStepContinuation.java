/*
 * Continuation for CardRepository.triggerConfirmedRescan that holds keyA, valueA, keyB and a Map
 * between suspensions. Resuming stores the value, sets bit 31 of zero and calls
 * triggerConfirmedRescan(null, null, this) on owner2, the repository fixed by the constructor.
 */
package app.tensor;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TwoKeyStepContinuation extends ContinuationImpl {
    public Object keyA;
    public Object valueA;
    public Map map;
    public Object keyB;
    public final CardRepository owner2;
    public int zero;                          // label
    public Object result;                      // last resume

    public TwoKeyStepContinuation(CardRepository owner2, ContinuationImpl completion)  {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.zero  |= Integer.MIN_VALUE;
        return owner2.triggerConfirmedRescan(null, null, this);
    }
}
