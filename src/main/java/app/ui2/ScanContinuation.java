/*
 * Resume state for TensorSniperViewModel.scan, holding the result and label. On resume it records
 * the result, updates label, and re-enters scan with itself as the continuation.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ScanContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TensorSniperViewModel viewModel;

    public ScanContinuation(TensorSniperViewModel tensorSniperViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = tensorSniperViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return TensorSniperViewModel.scan(this.viewModel, this);
    }
}
