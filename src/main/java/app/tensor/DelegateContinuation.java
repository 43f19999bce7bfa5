/*
 * Suspension state for GmsBidFetcher.fetchBid. It keeps the fetcher, the value delivered on
 * resumption and the label, and resumes by calling fetchBid again with itself.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public final GmsBidFetcher this$0;
    public Object result;
    public int label;

    public DelegateContinuation(GmsBidFetcher gmsBidFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gmsBidFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchBid(0, this);
    }
}
