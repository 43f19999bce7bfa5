package app.tensor;

/**
 * Suspension state for AccountRepository.fetchGmsStatus. savedDao keeps the receiver.
 */
public final class RemoveContinuation extends X3.c_2 {
    public Object result;
    public AccountRepository savedDao;
    public final AccountRepository dao;
    public int label;

    public RemoveContinuation(AccountRepository accountRepository, X3.c_2 continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.dao.fetchGmsStatus(this);
    }
}
