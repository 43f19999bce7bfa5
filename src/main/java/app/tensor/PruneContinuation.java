package app.tensor;

/**
 * Suspension state for AccountRepository.loadSchemeRange. start and end survive suspension.
 */
public final class PruneContinuation extends X3.c_2 {
    public Object result;
    public int label;
    public long start;
    public long end;
    public final AccountRepository dao;
    public AccountRepository savedDao;

    public PruneContinuation(AccountRepository accountRepository, X3.c_2 continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object schemeRange = this.dao.loadSchemeRange(0L, 0L, this);
        // A suspended marker is returned unchanged so the caller suspends. Otherwise the value is
        // wrapped in Q3.j_2.
        return schemeRange == W3.a_2.COROUTINE_SUSPENDED ? schemeRange : new Q3.j_2(schemeRange);
    }
}
