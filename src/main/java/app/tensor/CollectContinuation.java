/*
 * Continuation for AccountRepository.fetchSchemeStatus. Each resume saves the incoming value,
 * flags label, and calls fetchSchemeStatus again with this object.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AccountRepository savedDao;
    public final AccountRepository dao;

    public CollectContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchSchemeStatus = this.dao.fetchSchemeStatus(this);
        // The COROUTINE_SUSPENDED marker is returned unchanged. Any finished result is first
        // passed through Q3.j_2.box.
        return fetchSchemeStatus == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchSchemeStatus : Q3.j_2.box(fetchSchemeStatus);
    }
}
