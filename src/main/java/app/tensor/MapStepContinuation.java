/*
 * Continuation for CardRepository.setHoldingCount that carries a LinkedHashMap between
 * suspensions. Resuming saves the value, sets bit 31 of zero and calls setHoldingCount(null, 0,
 * this) on owner2, so the map and the other state travel only in this object.
 */
package app.tensor;

import java.util.LinkedHashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapStepContinuation extends ContinuationImpl {
    public LinkedHashMap map;
    public CardRepository owner;
    public final CardRepository owner2;
    public int zero;                     // coroutine label
    public Object result;                  // last resume value

    public MapStepContinuation(CardRepository owner2, ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.zero  |= Integer.MIN_VALUE;
        return owner2.setHoldingCount(null, 0, this);
    }
}
