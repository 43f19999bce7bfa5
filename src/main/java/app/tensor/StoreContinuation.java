/*
 * Continuation for AccountRepository.signIn. It holds a TierInfo and a value between steps, and
 * each resume calls signIn again with this object.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public Object result;
    public tier.TierInfo savedEntry;
    public AccountRepository savedDao;
    public int label;
    public Object savedValue;
    public final AccountRepository store;

    public StoreContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.store = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks the resumption.
        this.label |= Integer.MIN_VALUE;
        return this.store.signIn(this);
    }
}
