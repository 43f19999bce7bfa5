/*
 * Continuation for SwitchingFlowCollector.emit. Each resume records the value and calls emit(null,
 * this) on the same collector.
 */
package app.tensor;

import app.ui2.SwitchingFlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchingFlowCollector collector;

    public EmitContinuation(SwitchingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resumption in label's top bit so emit reuses this continuation object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
