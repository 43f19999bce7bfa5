/*
 * Suspension state for TensorRepository2.report. The final owner field is the repository to
 * resume, and repo is a second reference kept across suspensions. Each resumption stores the
 * delivered value and calls report again with itself.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportContinuation extends ContinuationImpl {
    public final TensorRepository2 owner;
    public TensorRepository2 repo;
    public Object result;
    public int label;

    public ReportContinuation(TensorRepository2 tensorRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tensorRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.report(null, null, this);
    }
}
