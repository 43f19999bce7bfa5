/*
 * Suspension state for WatcherRepository.sync. It keeps the owning repository, a saved repository
 * reference, the delivered value and the label. On resumption it calls sync again with itself, so
 * the sync continues from its saved step.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public final WatcherRepository this$0;
    public Object result;
    public WatcherRepository store;
    public int label;

    public SyncContinuation(WatcherRepository watcherRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = watcherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(this);
    }
}
