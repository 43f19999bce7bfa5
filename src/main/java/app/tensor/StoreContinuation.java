package app.tensor;

/**
 * Suspension state for AccountRepository.signIn. The saved fields carry the entry, value and
 * receiver across suspension.
 */
public final class StoreContinuation extends X3.c_2 {
    public Object result;
    public tiers.TierInfo savedEntry;
    public AccountRepository savedDao;
    public int label;
    public Object savedValue;
    public final AccountRepository store;

    public StoreContinuation(AccountRepository accountRepository, X3.c_2 continuation) {
        super(continuation);
        this.store = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.store.signIn(this);
    }
}
