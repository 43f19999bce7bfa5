/*
 * Continuation for AccountRepository.fetchGmsStatus. invokeSuspend records the resumed value and
 * re-enters fetchGmsStatus with this object.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveContinuation extends ContinuationImpl {
    public Object result;
    public AccountRepository savedDao;
    public final AccountRepository dao;
    public int label;

    public RemoveContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets fetchGmsStatus reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.dao.fetchGmsStatus(this);
    }
}
