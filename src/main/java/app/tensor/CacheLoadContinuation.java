package app.tensor;

/**
 * State of a suspended TensorRepository.retryWithBackoff call. The timestamps array and the count
 * and index counters are kept here between resumptions.
 */
public final class CacheLoadContinuation extends X3.c_2 {
    public final TensorRepository cache;
    public int count;
    public int index;
    public Object result;
    public e4.c_2 session;
    public int label;
    public long[] timestamps;

    public CacheLoadContinuation(TensorRepository tensorRepository, X3.c_2 continuation) {
        super(continuation);
        this.cache = tensorRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        obj = TensorRepository.retryWithBackoff(this.cache, null, this);
        // A repeated suspension is passed up unchanged; only a finished result is wrapped.
        if (obj == W3.a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new Q3.j_2(obj);
    }
}
