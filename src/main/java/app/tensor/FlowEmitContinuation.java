/*
 * Carries the suspended state of a SwitchingFlowCollector.emit call: invokeSuspend stores the
 * value the coroutine resumed with in result, marks label, then re-enters emit with a null value
 * and this object as the continuation.
 */
package app.tensor;

import app.ui2.SwitchingFlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SwitchingFlowCollector collector;

    public FlowEmitContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the re-entry as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
