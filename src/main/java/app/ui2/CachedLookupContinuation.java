/*
 * Continuation object for SwapViewModel.lookupCached: on resume it stores the incoming result,
 * flags resultState and calls lookupCached again, passing itself.
 */
package app.ui2;

import java.util.HashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CachedLookupContinuation extends ContinuationImpl {
    public Object result;
    public final SwapViewModel repository;
    public HashMap values;
    public SwapViewModel cache;
    public String key;
    public int resultState;

    public CachedLookupContinuation(final SwapViewModel repository, final ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORing in the sign bit leaves the lower bits of resultState unchanged.
        this.resultState |= Integer.MIN_VALUE;
        return SwapViewModel.lookupCached(this.repository, this);
    }
}
