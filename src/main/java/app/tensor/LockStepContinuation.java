/*
 * Continuation for SurvivalRepository.fetchBasis, carrying a BasisSnapshot, a Mutex, a timestamp
 * and a store reference across suspensions. Resuming stores the value, sets bit 31 of zero, the
 * label, and calls fetchBasis on store2, the instance fixed by the constructor.
 */
package app.tensor;

import app.forecast.BasisSnapshot;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockStepContinuation extends ContinuationImpl {
    public BasisSnapshot snapshot;
    public SurvivalRepository store;
    public Mutex mutex;
    public long timestamp;
    public int zero;                     // coroutine label
    public Object result;                  // last resume
    public final SurvivalRepository store2;
    public LockStepContinuation(SurvivalRepository store2, ContinuationImpl completion) {
        super(completion);
        this.store2 = store2;
    }
    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.zero  |= Integer.MIN_VALUE;
        return store2.fetchBasis(this);
    }
}
