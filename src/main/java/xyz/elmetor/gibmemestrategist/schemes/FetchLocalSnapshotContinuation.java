package xyz.elmetor.gibmemestrategist.schemes;

public final class FetchLocalSnapshotContinuation extends X3.c_2 {
    int label;
    Object result;
    final EncryptedStateStore store;

    public FetchLocalSnapshotContinuation(EncryptedStateStore encryptedStateStore, X3.c_2 completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Flags a resume through the sign bit, and fetchLocalSnapshot re-enters with this object
        // as its state.
        this.label |= Integer.MIN_VALUE;
        return this.store.fetchLocalSnapshot(this);
    }
}
