/*
 * Coroutine body that, when given a non-null string, calls bidsState on the
 * TensorSniperViewModel's tensorRepository with that string and false. create copies the string
 * into each fresh job, and invoke runs it and returns Unit.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $arg;
    public final TensorSniperViewModel this$0;

    /**
     * The parameters arrive as receiver, completion, then string, unlike the field order.
     */
    public ShowMessageJob(TensorSniperViewModel $receiver, Continuation $completion, String $arg) {
        super(2, $completion);
        this.$arg = $arg;
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        String str = this.$arg;
        return new ShowMessageJob(this.this$0, $completion, str);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ShowMessageJob job = (ShowMessageJob) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        String str = this.$arg;
        // A null string turns the job into a no-op that still completes with Unit.
        if (str != null) {
            this.this$0.tensorRepository.bidsState(str, false);
        }
        return Unit.INSTANCE;
    }
}
