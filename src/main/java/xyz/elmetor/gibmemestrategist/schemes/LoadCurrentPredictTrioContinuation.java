package xyz.elmetor.gibmemestrategist.schemes;

public final class LoadCurrentPredictTrioContinuation extends X3.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final EncryptedStateStore store;

    public LoadCurrentPredictTrioContinuation(EncryptedStateStore encryptedStateStore, X3.c_2 completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit flags a resume, and the null first argument means the resumed call must not
        // rely on that parameter.
        this.label |= Integer.MIN_VALUE;
        return this.store.loadCurrentPredictTrio(null, this);
    }
}
