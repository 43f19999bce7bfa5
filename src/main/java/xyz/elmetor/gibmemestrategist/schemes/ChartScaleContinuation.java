/*
 * Continuation for EncryptedStateStore.getChartScale: on resume it stores the result, flags label
 * and re-enters that method with itself.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChartScaleContinuation extends ContinuationImpl {
    int label;
    Object result;
    final EncryptedStateStore store;

    public ChartScaleContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Written before the re-entry, so the value is already stored when getChartScale is
        // entered.
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.store.getChartScale(this);
    }
}
