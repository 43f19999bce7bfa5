/*
 * Resume state for TensorSniperViewModel2.loadTimed. Besides result and label it keeps one Object
 * and one long across a suspension, and on resume it calls loadTimed again with itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadTimedContinuation extends ContinuationImpl {
    public Object savedValue;
    public long savedLong;
    public Object result;
    public int label;
    public final TensorSniperViewModel2 viewModel;

    public LoadTimedContinuation(TensorSniperViewModel2 tensorSniperViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = tensorSniperViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return TensorSniperViewModel2.loadTimed(this.viewModel, this);
    }
}
