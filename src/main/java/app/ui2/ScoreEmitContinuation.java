/*
 * Resume state for a suspended MappingCollector.emit, keeping its last result and label between
 * resumptions.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScoreEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector this$0;

    public ScoreEmitContinuation(MappingCollector $receiver, Continuation continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming always calls emit afresh with a null value, after the top bit of label has been
        // set.
        return this.this$0.emit(null, this);
    }
}
