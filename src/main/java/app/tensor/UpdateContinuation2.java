package app.tensor;

/**
 * Suspension state for AccountRepository.fetchGmsScheme. savedDao keeps the receiver.
 */
public final class UpdateContinuation2 extends X3.c_2 {
    public Object result;
    public int label;
    public AccountRepository savedDao;
    public final AccountRepository dao;

    public UpdateContinuation2(AccountRepository accountRepository, X3.c_2 continuation) {
        super(continuation);
        this.dao = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.dao.fetchGmsScheme(this);
    }
}
