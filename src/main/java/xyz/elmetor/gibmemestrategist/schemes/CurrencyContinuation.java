/*
 * Continuation for EncryptedStateStore.getCurrency: each resume records the result, sets label's
 * sign bit and calls getCurrency again with this object.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CurrencyContinuation extends ContinuationImpl {
    int label;
    Object result;
    final EncryptedStateStore store;

    /**
     * completion is the caller's continuation, handed to ContinuationImpl, which resumes it once
     * this call finishes.
     */
    public CurrencyContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.store.getCurrency(this);
    }
}
