/*
 * Suspension state for SchemeController.saveScheme. It keeps the controller, the value delivered
 * on resumption and the label, and it resumes by calling saveScheme again with itself so the save
 * continues where it paused.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public final SchemeController this$0;
    public Object result;
    public int label;

    public ServiceContinuation(SchemeController schemeController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = schemeController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveScheme(null, this);
    }
}
