/*
 * Continuation for IdentityRepository.setName. Resuming stores the value and calls setName(null,
 * this) so the function picks up from label.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public Object result;
    public IdentityRepository savedSettings;
    public final IdentityRepository settings;
    public int label;

    public DeleteContinuation(IdentityRepository identityRepository, ContinuationImpl continuation) {
        super(continuation);
        this.settings = identityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells setName this is a resumed call using this existing continuation.
        this.label |= Integer.MIN_VALUE;
        return this.settings.setName(null, this);
    }
}
