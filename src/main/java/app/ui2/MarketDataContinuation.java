/*
 * Keeps the resume state of a suspended SwapViewModel.readWalletType call; invokeSuspend stores
 * the value it is resumed with in result and calls readWalletType again, passing this object as
 * the continuation.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarketDataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SwapViewModel viewModel;

    public MarketDataContinuation(SwapViewModel swapViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = swapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks that the call is resumed through this continuation
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.readWalletType(this);
    }
}
