/*
 * Continuation for AccountRepository.loadSchemeAt. The count field and savedDao sit beside the
 * resumed value, and each resume re-enters loadSchemeAt.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository dao;
    public long count;
    public AccountRepository savedDao;

    public CountContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object schemeAt = this.dao.loadSchemeAt(0L, this);
        // Suspension passes straight through. A completed result is passed through Q3.j_2.box
        // before it is returned.
        return schemeAt == CoroutineSingletons.COROUTINE_SUSPENDED ? schemeAt : Q3.j_2.box(schemeAt);
    }
}
