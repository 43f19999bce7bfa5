/*
 * Continuation for StatusCollector.loadUpcomingStatuses that keeps the source collector, a map, an
 * iterator and a current string key across a suspension.
 */
package app.ui2;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl {
    public StatusCollector source;
    public Map map;
    public Iterator iterator;
    public String key;
    public int state;
    public Object result;
    public final StatusCollector owner;

    public MapContinuation(StatusCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state flags a resumption before loadUpcomingStatuses is re-entered with
        // this object.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadUpcomingStatuses(null, this);
    }
}
