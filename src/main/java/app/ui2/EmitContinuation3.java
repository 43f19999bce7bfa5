/*
 * Resume state for SwitchingFlowCollector.emit. Resuming stores the result, sets label's top bit,
 * and calls emit once more with a null value and this object as its continuation.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation3 extends ContinuationImpl {
    public int label;
    public final SwitchingFlowCollector collector;
    public Object result;

    public EmitContinuation3(SwitchingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
