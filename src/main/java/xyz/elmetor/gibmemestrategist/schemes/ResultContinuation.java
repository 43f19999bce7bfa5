package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    Object owner;
    Object input;
    int label;                               // coroutine state machine
    Object result;                               // last resumed value
    final EncryptedStateStore store;

    public ResultContinuation(EncryptedStateStore store, ContinuationImpl completion) {
        super(completion);                      // forwards to base class
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;                                    // save result
        this.label |= Integer.MIN_VALUE;                      // mark resumed
        // getHoldingsByKey is re-entered with a null first argument; input and owner stored here
        // carry its state across the suspension.
        return store.getHoldingsByKey(null, this);  // tail-call same re-entry wrapper
    }
}
