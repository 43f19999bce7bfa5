/*
 * Resume state for SwapViewModel.connectWallet, keeping the view model and a Quoted value in L$0
 * and L$1 across suspension.
 */
package app.ui2;

import api.Quoted;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation4 extends ContinuationImpl {
    public SwapViewModel L$0;
    public Quoted L$1;
    public Object result;
    public int label;
    public final SwapViewModel this$0;

    public RefreshContinuation4(SwapViewModel swapViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = swapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // connectWallet is re-entered statically, with a null middle argument and this
        // continuation.
        return SwapViewModel.connectWallet(this.this$0, null, this);
    }
}
