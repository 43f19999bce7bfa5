/*
 * Continuation object for GoToExchangeRetryService.retry: on resume it records the result, flags
 * resultState and calls retry again with null and itself.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    /**
     * The saved fields are not touched here; they travel with this object into retry.
     */
    public GoToExchangeRetryService savedService;
    public Integer savedNumber;
    public String savedText;
    public Object result;
    public int resultState;
    public final GoToExchangeRetryService service;

    public RetryContinuation(final GoToExchangeRetryService service, final Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.service.retry(null, this);
    }
}
