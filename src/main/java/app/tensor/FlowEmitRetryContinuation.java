package app.tensor;

import app.ui2.SwitchingFlowCollector;

/**
 * Holds the label and result for a suspended emit on the collector. Each resume stores the result
 * and calls emit again with this object.
 */
public final class FlowEmitRetryContinuation extends X3.c_2 {
    public int label;
    public Object result;
    public final SwitchingFlowCollector collector;

    public FlowEmitRetryContinuation(SwitchingFlowCollector switchingFlowCollector, V3.e_2 continuation) {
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
