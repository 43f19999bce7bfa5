/*
 * Continuation for FlowCollector2.emit that keeps the resume value and a label word across a
 * suspension.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector2 owner;

    public SecondEmitContinuation(FlowCollector2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption before emit is re-entered with this object as
        // its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
