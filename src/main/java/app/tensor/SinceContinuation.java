/*
 * Continuation for AccountRepository.loadSchemeSince. It carries a nullable since value, and each
 * resume calls loadSchemeSince(null, this).
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SinceContinuation extends ContinuationImpl {
    public AccountRepository savedDao;
    public Long since;
    public Object result;
    public int label;
    public final AccountRepository dao;

    public SinceContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object schemeSince = this.dao.loadSchemeSince(null, this);
        // A suspension marker passes through unchanged. Any completed result goes through
        // Q3.j_2.box before returning.
        return schemeSince == CoroutineSingletons.COROUTINE_SUSPENDED ? schemeSince : Q3.j_2.box(schemeSince);
    }
}
