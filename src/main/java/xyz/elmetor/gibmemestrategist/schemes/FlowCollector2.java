/*
 * Resume frame for EncryptedStateStore.getManualPowerMap: invokeSuspend keeps the result and sets
 * the sign bit of label to mark a resume. It then calls the method again with null as the first
 * argument and this frame.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollector2 extends ContinuationImpl {
    Object result;
    int label;
    Object savedKey;
    Object savedState;
    final EncryptedStateStore store;

    public FlowCollector2(EncryptedStateStore store, ContinuationImpl $completion) {
        super($completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.store.getManualPowerMap(null, this);
    }
}
