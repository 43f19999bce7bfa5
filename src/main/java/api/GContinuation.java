/*
 * Continuation that ApiClient.postAuthenticated uses to resume: it saves the result, sets the sign
 * bit of label to mark a resumption, and re-enters postAuthenticated with null arguments and
 * itself so the method continues from its saved state.
 */
package api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiClient owner;

    public GContinuation(ApiClient client, ContinuationImpl completion) {
        super(completion);
        this.owner = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int currentLabel = this.label;
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.owner.postAuthenticated(null, null, null, this);
    }
}
