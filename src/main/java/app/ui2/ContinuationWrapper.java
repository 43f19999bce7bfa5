/*
 * Holds resume state for TensorSniperViewModel2.load. On resume it stores the result, sets the top
 * bit of label, and calls load again with itself so load can continue where it stopped.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public final TensorSniperViewModel2 viewModel;
    public int label;
    public Object result;

    public ContinuationWrapper(TensorSniperViewModel2 tensorSniperViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = tensorSniperViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TensorSniperViewModel2.load(this.viewModel, this);
    }
}
