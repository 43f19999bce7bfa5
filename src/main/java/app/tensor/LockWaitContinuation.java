/*
 * Continuation for CardRepository.refreshOnVisit that keeps a Mutex and the long key_mono across
 * suspensions. Resuming saves the value, sets bit 31 of zero and calls refreshOnVisit(0L, this) on
 * owner2.
 */
package app.tensor;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockWaitContinuation extends ContinuationImpl {
    public CardRepository owner;
    public long key_mono;
    public Mutex mutex;
    public int zero;
    public Object result;
    public final CardRepository owner2;

    public LockWaitContinuation(CardRepository owner2, ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.zero  |= Integer.MIN_VALUE;
        return owner2.refreshOnVisit(0L, this);
    }
}
