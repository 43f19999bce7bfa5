package app.ui2;

public final class EmitContinuation3 extends X3.c_2 {
    public int label;
    public final SwitchingFlowCollector collector;
    public Object result;

    public EmitContinuation3(SwitchingFlowCollector collector, V3.e_2 continuation) {
        this.collector = collector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This re-enters emit with a null value; the saved state travels in this continuation.
        return this.collector.emit(null, this);
    }
}
