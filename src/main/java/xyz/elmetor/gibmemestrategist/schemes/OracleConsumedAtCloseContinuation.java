/*
 * Continuation for EncryptedStateStore.getOracleConsumedAtClose: on resume it stores the result,
 * sets label's sign bit and calls that method again, passing itself.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OracleConsumedAtCloseContinuation extends ContinuationImpl {
    int label;
    Object result;
    final EncryptedStateStore store;

    public OracleConsumedAtCloseContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Assigned before the call, so the value is stored first.
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.store.getOracleConsumedAtClose(this);
    }
}
