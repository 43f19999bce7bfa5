/*
 * Continuation for IdentityRepository.setDisplay2. The key field travels with it, and each resume
 * calls setDisplay2(null, this).
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {
    public Object result;
    public IdentityRepository savedSettings;
    public int label;
    public String key;
    public final IdentityRepository settings;

    public KeyContinuation(IdentityRepository identityRepository, ContinuationImpl continuation) {
        super(continuation);
        this.settings = identityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets setDisplay2 tell a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.settings.setDisplay2(null, this);
    }
}
