/*
 * Continuation that ApiClient.fetchBody uses to resume: it stores the result, sets the sign bit of
 * label to mark a resumption, and re-enters fetchBody with a null argument and itself.
 */
package api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiClient owner;

    public PContinuation(ApiClient client, ContinuationImpl completion) {
        super(completion);
        this.owner = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int currentLabel = this.label;
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.owner.fetchBody(null, this);
    }
}
