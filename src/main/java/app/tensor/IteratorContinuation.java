/*
 * Suspension state for the static WatcherRepository.checkAll, which takes the repository as an
 * explicit argument. The saved iterator, watcher config, repository reference and start time let
 * an iteration resume at the element where it suspended. On resumption it calls checkAll with the
 * owning repository and itself.
 */
package app.tensor;

import app.watcher.WatcherConfig;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public final WatcherRepository this$0;
    public long fromMs;
    public Object result;
    public WatcherRepository store;
    public WatcherConfig range;
    public int label;

    public IteratorContinuation(WatcherRepository watcherRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = watcherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return WatcherRepository.checkAll(this.this$0, this);
    }
}
