/*
 * Continuation for AccountRepository.loadSchemeRange. It carries start and end longs, and each
 * resume calls loadSchemeRange(0L, 0L, this).
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PruneContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public long start;
    public long end;
    public final AccountRepository dao;
    public AccountRepository savedDao;

    public PruneContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object schemeRange = this.dao.loadSchemeRange(0L, 0L, this);
        // The COROUTINE_SUSPENDED marker is passed back unchanged. Any finished result is passed
        // through Q3.j_2.box.
        return schemeRange == CoroutineSingletons.COROUTINE_SUSPENDED ? schemeRange : Q3.j_2.box(schemeRange);
    }
}
