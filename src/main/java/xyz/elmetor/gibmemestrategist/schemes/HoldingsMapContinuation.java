/*
 * Continuation for EncryptedStateStore.getHoldingsMap: invokeSuspend saves the result, sets
 * label's sign bit and calls getHoldingsMap again with itself.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HoldingsMapContinuation extends ContinuationImpl {
    /**
     * Extra Object slot; invokeSuspend leaves it untouched, so its earlier value survives the
     * resume.
     */
    Object L$0;
    int label;
    Object result;
    final EncryptedStateStore store;

    public HoldingsMapContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.store.getHoldingsMap(this);
    }
}
