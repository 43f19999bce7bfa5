/*
 * Continuation for EncryptedStateStore.isPriceAlertsEnabled: it keeps the incoming result, marks
 * label's sign bit and re-enters that method with this object.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PriceAlertsEnabledContinuation extends ContinuationImpl {
    int label;
    Object result;
    final EncryptedStateStore store;

    public PriceAlertsEnabledContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with the same store object given at construction.
        return this.store.isPriceAlertsEnabled(this);
    }
}
