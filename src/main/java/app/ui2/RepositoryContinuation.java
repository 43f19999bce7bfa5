/*
 * Holds the resume state of StateFlowCollector.emit and, on resumption, calls emit again with a
 * null value and itself.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import tier.TierInfo;

public final class RepositoryContinuation extends ContinuationImpl {
    /**
     * key and source are neither set nor read in this class; they stay with the continuation
     * between emit calls.
     */
    public StateFlowCollector key;
    public int label;
    public Object result;
    public TierInfo source;
    public final StateFlowCollector owner;

    // StateFlowCollector continuation wrapper
    public RepositoryContinuation(StateFlowCollector owner, Continuation instance) {
        super(instance);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object obj = owner.emit(null, this);
        return obj;
    }
}
