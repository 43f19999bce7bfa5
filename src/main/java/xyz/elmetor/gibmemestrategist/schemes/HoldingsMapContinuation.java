package xyz.elmetor.gibmemestrategist.schemes;

public final class HoldingsMapContinuation extends X3.c_2 {
    Object L$0;
    int label;
    Object result;
    final EncryptedStateStore store;

    public HoldingsMapContinuation(EncryptedStateStore encryptedStateStore, X3.c_2 completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks a resume with the sign bit, then re-enters getHoldingsMap with this object as its
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.store.getHoldingsMap(this);
    }
}
