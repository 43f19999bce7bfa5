package app.tensor;

/**
 * Suspension state for IdentityRepository.setDisplay2. key and savedSettings survive the suspend
 * point.
 */
public final class KeyContinuation extends X3.c_2 {
    public Object result;
    public IdentityRepository savedSettings;
    public int label;
    public String key;
    public final IdentityRepository settings;

    public KeyContinuation(IdentityRepository identityRepository, X3.c_2 continuation) {
        super(continuation);
        this.settings = identityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.settings.setDisplay2(null, this);
    }
}
