/*
 * Continuation for FlowCollector2.emit that keeps the resume value and a state word across a
 * suspension.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final FlowCollector2 owner;

    public CollectContinuation(FlowCollector2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state is set to mark this continuation as being resumed before emit is
        // re-entered with it.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
