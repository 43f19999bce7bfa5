package app.tensor;

import app.ui2.SwitchingFlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitStepContinuationO extends ContinuationImpl {
    public final SwitchingFlowCollector owner;     // parent collector
    public int label;                      // coroutine state machine label
    public Object value;                     // last resume result

    public EmitStepContinuationO(SwitchingFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;                 // save result
        this.label |= Integer.MIN_VALUE;   // set high-bit so we don’t re-enter
        // Re-enters emit on the parent collector with a null value. This object, not the argument,
        // carries the state between suspensions.
        return owner.emit(null, this);  // re-call “emit” as implemented
    }
}
