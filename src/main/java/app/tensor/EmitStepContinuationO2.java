package app.tensor;

import app.ui2.SwitchingFlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitStepContinuationO2 extends ContinuationImpl {
    public final SwitchingFlowCollector owner;     // same parent collector
    public int label;
    public Object value;

    public EmitStepContinuationO2(SwitchingFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;                 // save result
        this.label |= Integer.MIN_VALUE;   // set high-bit so we don’t re-enter
        // Calls emit on the same collector with a null value. The state for the resumed call lives
        // in label and value.
        return owner.emit(null, this);  // re-call “emit” as implemented
    }
}
