/*
 * Holds the resume state of SwitchingFlowCollector.emit and, when resumed, re-enters emit with
 * itself so the suspended call can continue.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation5 extends ContinuationImpl {
    public int label;
    public Object result;
    public final SwitchingFlowCollector owner;

    // SwitchingFlowCollector continuation wrapper
    public EmitContinuation5(SwitchingFlowCollector owner, Continuation instance) {
        super(instance);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        Object obj = owner.emit(null, this);
        return obj;
    }
}
