/*
 * Saved state of a suspended ValueCollector.emit call. Resuming it records the result in value and
 * calls emit again, with this object as the continuation.
 */
package app.tensor;

import app.sync.ValueCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitStepContinuationD extends ContinuationImpl {
    public final ValueCollector owner;
    public int label;
    public Object value;

    public EmitStepContinuationD(ValueCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;                 // save result
        this.label |= Integer.MIN_VALUE;   // set high-bit so we don’t re-enter
        // The first argument is null, so this call carries no input except this object and its
        // fields.
        return owner.emit(null, this);  // re-call “emit” as implemented
    }
}
