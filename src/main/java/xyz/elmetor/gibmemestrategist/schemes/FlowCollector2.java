package xyz.elmetor.gibmemestrategist.schemes;

public final class FlowCollector2 extends X3.c_2 {
    Object result;
    int label;
    Object savedKey;
    Object savedState;
    final EncryptedStateStore store;

    public FlowCollector2(EncryptedStateStore store, X3.c_2 $completion) {
        super($completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit, then calls getManualPowerMap with null as its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.store.getManualPowerMap(null, this);
    }
}
