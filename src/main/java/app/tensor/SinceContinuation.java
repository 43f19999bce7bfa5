package app.tensor;

/**
 * Suspension state for AccountRepository.loadSchemeSince. since and savedDao survive suspension.
 */
public final class SinceContinuation extends X3.c_2 {
    public AccountRepository savedDao;
    public Long since;
    public Object result;
    public int label;
    public final AccountRepository dao;

    public SinceContinuation(AccountRepository accountRepository, X3.c_2 continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object schemeSince = this.dao.loadSchemeSince(null, this);
        // A suspended marker is returned as is so the caller suspends. Otherwise the value is
        // wrapped in Q3.j_2.
        return schemeSince == W3.a_2.COROUTINE_SUSPENDED ? schemeSince : new Q3.j_2(schemeSince);
    }
}
