/*
 * Resume state for one suspended SwitchingFlowCollector.emit call; on resumption invokeSuspend
 * saves the incoming value in result and re-enters emit, passing this object as the continuation.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SwitchingFlowCollector collector;

    public ResultEmitContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks that emit is resumed through this continuation
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
