package xyz.elmetor.gibmemestrategist.schemes;

public final class Mover extends X3.c_2 {
    Object result;
    int label;
    final EncryptedStateStore store;

    public Mover(EncryptedStateStore store, X3.c_2 $completion) {
        super($completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the lower bits, so label 0 becomes 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return this.store.getMinPriceDouble(this);
    }
}
