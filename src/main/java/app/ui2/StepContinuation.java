/*
 * Holds the suspended state of TensorSniperViewModel.refreshOneBidScope, meaning saved locals, a
 * step label and the resumed result, and re-enters that method when resumed.
 */
package app.ui2;

import app.market.UserBid;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public TensorSniperViewModel savedOwner;
    public UserBid savedBid;
    public String savedText;
    public Object result;
    public int label;
    public final TensorSniperViewModel outer;

    public StepContinuation(TensorSniperViewModel outer, ContinuationImpl continuation) {
        super(continuation);
	this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Follows Kotlin's continuation convention, where the sign bit in label marks the call as
        // a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
	return TensorSniperViewModel.refreshOneBidScope(this.outer, null, this);
    }
}
