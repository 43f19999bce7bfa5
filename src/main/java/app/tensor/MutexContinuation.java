/*
 * Suspension state for PairingsRepo.fetchPairings. It saves a chain string, a counter, a coroutine
 * Mutex and an untyped tensor value across suspensions, so the call can continue after waiting. On
 * resumption it stores the delivered value and re-enters fetchPairings with itself.
 */
package app.tensor;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MutexContinuation extends ContinuationImpl {
    public PairingsRepo repo;
    public String chain;
    public int i;
    public Mutex mutex;
    public final PairingsRepo this$0;
    public Object result;
    public Object tensor;
    public int label;

    public MutexContinuation(PairingsRepo pairingsRepo, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pairingsRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPairings(null, 0, this);
    }
}
