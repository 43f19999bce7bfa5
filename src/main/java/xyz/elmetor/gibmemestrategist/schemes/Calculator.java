/*
 * Resume frame for EncryptedStateStore.getTierLevel: invokeSuspend stores the delivered result and
 * sets the sign bit of label to mark a resume. It then calls getTierLevel again with this frame.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Calculator extends ContinuationImpl {
    Object result;
    int label;
    final EncryptedStateStore store;

    public Calculator(EncryptedStateStore store, ContinuationImpl $completion) {
        super($completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.store.getTierLevel(this);
    }
}
