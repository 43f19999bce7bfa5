package xyz.elmetor.gibmemestrategist.schemes;

public final class ThemeModeContinuation extends X3.c_2 {
    int label;
    Object result;
    final EncryptedStateStore store;

    public ThemeModeContinuation(EncryptedStateStore encryptedStateStore, X3.c_2 completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks a resume, and getThemeMode continues with this object as its
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.store.getThemeMode(this);
    }
}
