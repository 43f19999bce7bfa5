/*
 * Resume state for EncryptedStateStore.fetchLocalSnapshot: it keeps the incoming result, marks
 * label's sign bit and calls fetchLocalSnapshot again with itself.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchLocalSnapshotContinuation extends ContinuationImpl {
    int label;
    Object result;
    final EncryptedStateStore store;

    public FetchLocalSnapshotContinuation(EncryptedStateStore encryptedStateStore, ContinuationImpl completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // Returns whatever fetchLocalSnapshot returns, including the suspension marker if it
        // suspends again.
        return this.store.fetchLocalSnapshot(this);
    }
}
