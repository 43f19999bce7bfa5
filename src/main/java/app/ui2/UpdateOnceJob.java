/*
 * Coroutine body that, on each launch, either clears PairingsViewModel's initialized flag or, when
 * the flag is already false, calls setBusy(false). invoke runs a fresh copy built by create and
 * returns Unit.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateOnceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PairingsViewModel this$0;

    public UpdateOnceJob(PairingsViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new UpdateOnceJob(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UpdateOnceJob job = (UpdateOnceJob) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PairingsViewModel pairingsViewModel = this.this$0;
        // The first run after initialized is set only consumes the flag. For example, with
        // initialized true, run one sets it false and leaves busy alone, and run two calls
        // setBusy(false).
        if (pairingsViewModel.initialized) {
            pairingsViewModel.initialized = false;
        } else {
            pairingsViewModel.setBusy(false);
        }
        return Unit.INSTANCE;
    }
}
