/*
 * Resume state for EncryptedStateStore.getLeverageFactor: it records the incoming result, flags
 * label's sign bit and re-enters getLeverageFactor with this object.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LeverageFactorContinuation extends ContinuationImpl {
    int label;
    Object result;
    final EncryptedStateStore store;

    public LeverageFactorContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR keeps the lower 31 bits of label and sets only the top bit.
        this.label |= Integer.MIN_VALUE;
        return this.store.getLeverageFactor(this);
    }
}
