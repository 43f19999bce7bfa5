/*
 * Resume state for EncryptedStateStore.getActiveOracleClose: invokeSuspend saves the incoming
 * result, marks label and calls that method again, passing this same object.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActiveOracleCloseContinuation extends ContinuationImpl {
    int label;
    Object result;
    final EncryptedStateStore store;

    public ActiveOracleCloseContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets only the sign bit, leaving label's lower 31 bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.store.getActiveOracleClose(this);
    }
}
