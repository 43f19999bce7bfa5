/*
 * Saved state of a suspended SwitchingFlowCollector.emit call. invokeSuspend keeps the resume
 * value in value, sets bit 31 of label and hands this object back to emit.
 */
package app.tensor;

import app.ui2.SwitchingFlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitStepContinuationO3 extends ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public int label;
    public Object value;

    public EmitStepContinuationO3(SwitchingFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;                 // save result
        // OR with Integer.MIN_VALUE keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;   // set high-bit so we don’t re-enter
        return owner.emit(null, this);  // re-call “emit” as implemented
    }
}
