/*
 * Resume state for EncryptedStateStore.getPricingMode: invokeSuspend stores the result, sets
 * label's sign bit and calls getPricingMode again with itself.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PricingModeContinuation extends ContinuationImpl {
    int label;
    Object result;
    final EncryptedStateStore store;

    public PricingModeContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Only the top bit changes; label's other bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.store.getPricingMode(this);
    }
}
