package xyz.elmetor.gibmemestrategist.schemes;

public final class SuccessResult extends X3.c_2 {
    Object result;
    int label;
    final EncryptedStateStore store;

    public SuccessResult(EncryptedStateStore store, X3.c_2 $completion) {
        super($completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit before this same object is passed back into getPendingTxTimestamp.
        this.label |= Integer.MIN_VALUE;
        return this.store.getPendingTxTimestamp(this);
    }
}
