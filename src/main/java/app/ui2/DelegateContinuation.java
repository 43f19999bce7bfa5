/*
 * Continuation for PredictionCollector.loadPredictions that keeps the resume value, a state word
 * and a delegate collector across a suspension.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public PredictionCollector delegate;
    public final PredictionCollector owner;

    public DelegateContinuation(PredictionCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state flags a resumption before loadPredictions is called again with
        // this object.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadPredictions(null, this);
    }
}
