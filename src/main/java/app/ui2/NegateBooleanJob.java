/*
 * Coroutine body that yields the logical negation of the Boolean it is launched with; for example,
 * true gives false.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NegateBooleanJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;

    public NegateBooleanJob(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        NegateBooleanJob $this$create = new NegateBooleanJob(2, $completion);
        // Unboxing a null value throws NullPointerException. The arity chosen by the caller is not
        // copied, so new jobs always take 2.
        $this$create.Z$0 = (Boolean) value;
        return $this$create;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // The body's result, the boxed negation, is returned rather than replaced by Unit.
        return ((NegateBooleanJob) create(p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return !this.Z$0;
    }
}
