package xyz.elmetor.gibmemestrategist.schemes;

public final class CurrencyContinuation extends X3.c_2 {
    int label;
    Object result;
    final EncryptedStateStore store;

    public CurrencyContinuation(EncryptedStateStore encryptedStateStore, X3.c_2 completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label flags re-entry, and getCurrency resumes using this object as its
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.store.getCurrency(this);
    }
}
