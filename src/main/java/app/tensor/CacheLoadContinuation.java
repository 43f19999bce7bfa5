/*
 * Suspension state for TensorRepository.retryWithBackoff. It keeps a session callback, a count, an
 * index and a timestamp array between attempts.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class CacheLoadContinuation extends ContinuationImpl {
    public final TensorRepository cache;
    public int count;
    public int index;
    public Object result;
    public Function1 session;
    public int label;
    public long[] timestamps;

    public CacheLoadContinuation(TensorRepository tensorRepository, ContinuationImpl continuation) {
        super(continuation);
        this.cache = tensorRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // If retryWithBackoff pauses again, the suspended marker is returned unchanged, so the
        // caller suspends too instead of treating it as a result.
        obj = TensorRepository.retryWithBackoff(this.cache, null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        // Only a completed result reaches this point, and it goes through Q3.j_2.box before being
        // returned.
        return Q3.j_2.box(obj);
    }
}
