/*
 * Resume state for a suspended FlowCollector2.emit; result and label carry progress across
 * suspension.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SinkEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector2 this$0;

    public SinkEmitContinuation(FlowCollector2 flowCollector2, Continuation continuation) {
        super(continuation);
        this.this$0 = flowCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On resumption, label gains its top bit and emit is called again with a null value and
        // this continuation.
        return this.this$0.emit(null, this);
    }
}
