/*
 * Resume frame for EncryptedStateStore.isBeOwnedAdopted: invokeSuspend keeps the result and sets
 * the sign bit of label to mark a resume. It then calls the method again, passing null as the
 * first argument and this frame as the continuation.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ErrorMessage extends ContinuationImpl {
    Object result;
    int label;
    Object savedKey;
    Object savedState;
    final EncryptedStateStore store;

    public ErrorMessage(EncryptedStateStore store, ContinuationImpl $completion) {
        super($completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.store.isBeOwnedAdopted(null, this);
    }
}
