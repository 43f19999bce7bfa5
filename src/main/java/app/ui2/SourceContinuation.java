/*
 * Continuation for StatusCollector.loadTrackStatuses that keeps an item list, a pending list, an
 * index, a key and the source collector across a suspension.
 */
package app.ui2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public List items;
    public StatusCollector source;
    public String key;
    public List pending;
    public int index;
    public int state;
    public Object result;
    public final StatusCollector owner;

    public SourceContinuation(StatusCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state flags a resumption before loadTrackStatuses is re-entered with
        // this object.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadTrackStatuses(null, this);
    }
}
