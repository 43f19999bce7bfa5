/*
 * Suspension state for WatcherRepository.checkWatcher. It keeps the current and previous watcher
 * configs, a start time in milliseconds, two loop counters and a market snapshot across
 * suspensions. On resumption it stores the delivered value, flags the label and re-enters
 * checkWatcher with itself, so the method picks up where it paused.
 */
package app.tensor;

import app.market.CompetingTraitBidsResult;
import app.watcher.WatcherConfig;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    public WatcherRepository store;
    public WatcherConfig cfg;
    public WatcherConfig previousCfg;
    public long fromMs;
    public int i;
    public int count;
    public final WatcherRepository this$0;
    public Object result;
    public CompetingTraitBidsResult snap;
    public int label;

    public BatchContinuation(WatcherRepository watcherRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = watcherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkWatcher(null, 0L, this);
    }
}
