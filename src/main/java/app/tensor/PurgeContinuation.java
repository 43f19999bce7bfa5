/*
 * Continuation for IdentityRepository.selectIdentity. Resuming stores the value and calls
 * selectIdentity(null, this) on the same repository.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurgeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public IdentityRepository savedSettings;
    public final IdentityRepository settings;
    public Object savedValue;

    public PurgeContinuation(IdentityRepository settings, ContinuationImpl continuation) {
        super(continuation);
        this.settings = settings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this as a resumed invocation.
        this.label |= Integer.MIN_VALUE;
        return this.settings.selectIdentity(null, this);
    }
}
