/*
 * Continuation for AccountRepository.refreshAll. Resuming stores the value and calls refreshAll
 * again with this continuation.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AccountRepository savedDao;
    public final AccountRepository dao;

    public FlushContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as already in use by a suspended call.
        this.label |= Integer.MIN_VALUE;
        return this.dao.refreshAll(this);
    }
}
