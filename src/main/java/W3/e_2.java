/*
 * Runs a two-argument suspend block as a coroutine under a completion that carries its own
 * context. The first resume calls block(receiver, this), and a later resume with the block's value
 * passes that value to the completion.
 */
package W3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/** W3.d_2 for a completion whose context is not empty (the stdlib's ContinuationImpl variant). */
public final class e_2 extends ContinuationImpl {
    private final Function2<Object, Object, Object> block;
    private final Object receiver;
    /**
     * Counts resumes: 0 before the block runs, 1 while waiting for its value and 2 once done. Any
     * resume after that throws.
     */
    private int label;

    public e_2(Continuation<Object> completion, CoroutineContext context, Function2<Object, Object, Object> block, Object receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            ResultKt.throwOnFailure(result);
            // If the block suspends, it returns the suspension marker, and this object is resumed
            // later through the label 1 branch.
            return block.invoke(receiver, this);
        }
        if (label == 1) {
            label = 2;
            ResultKt.throwOnFailure(result);
            return result;
        }
        throw new IllegalStateException("This coroutine had already completed");
    }
}
