package app.tensor;

import app.ui2.SwitchingFlowCollector;

/**
 * Suspension state for SwitchingFlowCollector.emit.
 */
public final class EmitContinuation extends X3.c_2 {
    public Object result;
    public int label;
    public final SwitchingFlowCollector collector;

    public EmitContinuation(SwitchingFlowCollector collector, V3.e_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so emit reuses this object's saved state.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
