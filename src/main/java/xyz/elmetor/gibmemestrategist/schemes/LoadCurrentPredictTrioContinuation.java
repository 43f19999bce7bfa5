/*
 * Continuation for EncryptedStateStore.loadCurrentPredictTrio, with two Object slots; each resume
 * stores the result, flags label and re-enters that method.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCurrentPredictTrioContinuation extends ContinuationImpl {
    /**
     * Neither slot is written by invokeSuspend, so both keep their values across the resume.
     */
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final EncryptedStateStore store;

    public LoadCurrentPredictTrioContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the first parameter rather than the original argument.
        return this.store.loadCurrentPredictTrio(null, this);
    }
}
