package app.tensor;

/**
 * Suspension state for AccountRepository.loadSchemeAt. count and savedDao survive suspension.
 */
public final class CountContinuation extends X3.c_2 {
    public Object result;
    public int label;
    public final AccountRepository dao;
    public long count;
    public AccountRepository savedDao;

    public CountContinuation(AccountRepository accountRepository, X3.c_2 continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object schemeAt = this.dao.loadSchemeAt(0L, this);
        // A suspended marker passes through so the caller suspends too. Any other value is wrapped
        // in Q3.j_2.
        return schemeAt == W3.a_2.COROUTINE_SUSPENDED ? schemeAt : new Q3.j_2(schemeAt);
    }
}
