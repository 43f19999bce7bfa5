/*
 * Continuation for TensorRepository.advanceAndReload that keeps a TournamentWindow2 across
 * suspensions. Resuming stores the value, sets bit 31 of zero and calls advanceAndReload(0L, null,
 * this) on owner2, so the window and the other state reach that call only through this object.
 */
package app.tensor;

import tournament.TournamentWindow2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusStepContinuation extends ContinuationImpl {
    public TournamentWindow2 window;
    public TensorRepository owner;
    public final TensorRepository owner2;
    public int zero;                   // label
    public Object result;                // last resumption value

    public StatusStepContinuation(TensorRepository owner2, ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;                 // store outer pointer
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;                       // save result
        this.zero  |= Integer.MIN_VALUE;         // mark re-entry
        return owner2.advanceAndReload(0L, null, this);
    }
}
