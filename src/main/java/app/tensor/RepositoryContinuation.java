/*
 * Suspension state for TensorRepository2.load. The final this$0 field is the repository to resume,
 * and repo is a second reference kept across suspensions. Each resumption stores the delivered
 * value and calls load again with itself.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public final TensorRepository2 this$0;
    public Object result;
    public int label;
    public TensorRepository2 repo;

    public RepositoryContinuation(TensorRepository2 tensorRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tensorRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
