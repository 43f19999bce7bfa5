package xyz.elmetor.gibmemestrategist.schemes;

public final class Calculator extends X3.c_2 {
    Object result;
    int label;
    final EncryptedStateStore store;

    public Calculator(EncryptedStateStore store, X3.c_2 $completion) {
        super($completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the lower bits, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.store.getTierLevel(this);
    }
}
