/*
 * Resume state for ShopViewModel.verifyPayment; the L$ fields keep its values across suspension
 * points while label and result track progress.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public ShopViewModel L$0;
    public String L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public String L$5;
    public Object L$6;
    public Object result;
    public int label;
    public final ShopViewModel this$0;

    public FetchContinuation(ShopViewModel shopViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = shopViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All five value arguments are null here, so only this continuation's saved fields carry
        // data back into the call.
        return this.this$0.verifyPayment(null, null, null, null, null, this);
    }
}
