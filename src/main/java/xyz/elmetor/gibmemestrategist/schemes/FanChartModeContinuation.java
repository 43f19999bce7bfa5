/*
 * Continuation for EncryptedStateStore.getFanChartMode: invokeSuspend stores the result, sets
 * label's sign bit and re-enters that method with itself.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FanChartModeContinuation extends ContinuationImpl {
    int label;
    Object result;
    final EncryptedStateStore store;

    public FanChartModeContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        // store is fixed at construction, so every resume re-enters the same EncryptedStateStore
        // instance.
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.store.getFanChartMode(this);
    }
}
