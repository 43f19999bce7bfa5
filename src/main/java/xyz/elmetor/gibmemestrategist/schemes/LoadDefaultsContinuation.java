/*
 * Resume state for EncryptedStateStore.loadDefaults, built on X3.c_2 rather than ContinuationImpl;
 * it saves the result, flags label and calls loadDefaults with itself.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class LoadDefaultsContinuation extends X3.c_2 {
    int label;
    Object result;
    final EncryptedStateStore store;

    public LoadDefaultsContinuation(EncryptedStateStore encryptedStateStore, X3.c_2 completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.store.loadDefaults(this);
    }
}
