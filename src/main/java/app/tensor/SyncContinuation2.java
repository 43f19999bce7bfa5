/*
 * Continuation for IdentityRepository.refresh. Resuming stores the incoming value and calls
 * refresh again with this continuation.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation2 extends ContinuationImpl {
    public Object result;
    public Object savedValue;
    public int label;
    public final IdentityRepository settings;

    public SyncContinuation2(IdentityRepository identityRepository, ContinuationImpl continuation) {
        super(continuation);
        this.settings = identityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets refresh reuse this object.
        this.label |= Integer.MIN_VALUE;
        return this.settings.refresh(this);
    }
}
