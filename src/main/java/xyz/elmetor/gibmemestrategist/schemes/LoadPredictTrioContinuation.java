/*
 * Continuation for EncryptedStateStore.loadPredictTrio with two Object slots; invokeSuspend
 * records the result, sets label's sign bit and re-enters that method.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPredictTrioContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final EncryptedStateStore store;

    public LoadPredictTrioContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null as the first argument; the earlier argument is not passed again.
        return this.store.loadPredictTrio(null, this);
    }
}
