/*
 * Suspension state for ValueCollector.runRefreshLoop. It keeps the owning collector plus a saved
 * collector entry, and its constructor accepts any Continuation as the caller. On resumption it
 * stores the delivered value and calls runRefreshLoop again with itself.
 */
package app.tensor;

import app.sync.ValueCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ContinuationImpl {
    public ValueCollector entry;
    public final ValueCollector this$0;
    public Object result;
    public int label;

    public ResultContinuation(ValueCollector valueCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runRefreshLoop(null, this);
    }
}
