package xyz.elmetor.gibmemestrategist.schemes;

public final class FanChartModeContinuation extends X3.c_2 {
    int label;
    Object result;
    final EncryptedStateStore store;

    public FanChartModeContinuation(EncryptedStateStore encryptedStateStore, X3.c_2 completion) {
        super(completion);
        this.store = encryptedStateStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks a resume, and getFanChartMode re-enters with this object as
        // its state.
        this.label |= Integer.MIN_VALUE;
        return this.store.getFanChartMode(this);
    }
}
