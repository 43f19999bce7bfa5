/*
 * Continuation for AccountRepository.signOut. Each resume stores the value and calls signOut again
 * with this object.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public tier.TierHolder savedRows;
    public AccountRepository savedDao;
    public final AccountRepository dao;

    public ListContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed so signOut reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.dao.signOut(this);
    }
}
