/*
 * Suspension state for SchemeController.loadScheme. It holds the controller, a saved controller
 * reference, the value delivered on resumption and the label, and it resumes by calling loadScheme
 * again with itself.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public SchemeController flow;
    public final SchemeController this$0;
    public Object result;
    public int label;

    public FlowContinuation(SchemeController schemeController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = schemeController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadScheme(this);
    }
}
