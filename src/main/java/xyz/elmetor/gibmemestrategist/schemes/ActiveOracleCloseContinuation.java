package xyz.elmetor.gibmemestrategist.schemes;

public final class ActiveOracleCloseContinuation extends X3.c_2 {
    int label;
    Object result;
    final EncryptedStateStore store;

    public ActiveOracleCloseContinuation(EncryptedStateStore encryptedStateStore, X3.c_2 completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Flags the call as a resume and re-enters getActiveOracleClose with this object as its
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.store.getActiveOracleClose(this);
    }
}
