/*
 * Coroutine body that promotes the pending scheme to active once at least one pick exists. It
 * reads and writes three Compose MutableState holders captured at construction, and each launch
 * goes through invoke, which builds a fresh copy through create and runs its one-step
 * invokeSuspend.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class ClearPendingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $pickCount$delegate;
    public final MutableState $pendingScheme$delegate;
    public final MutableState $activeScheme$delegate;

    public ClearPendingJob(MutableState $pickCount, MutableState $pendingScheme, MutableState $activeScheme, Continuation $completion) {
        super(2, $completion);
        this.$pickCount$delegate = $pickCount;
        this.$pendingScheme$delegate = $pendingScheme;
        this.$activeScheme$delegate = $activeScheme;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ClearPendingJob(this.$pickCount$delegate, this.$pendingScheme$delegate, this.$activeScheme$delegate, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call gets a fresh job so runs never share a continuation, and the body's result is
        // dropped in favour of Unit.
        ClearPendingJob job = (ClearPendingJob) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown here, before any state is touched.
        ResultKt.throwOnFailure($result);
        // The int count is widened to long for the test. A count of 0 leaves both states alone,
        // while a count of 2 with pending X makes active X and pending null.
        if (((Number) this.$pickCount$delegate.getValue()).intValue() > 0L) {
            MutableState pendingScheme = this.$pendingScheme$delegate;
            TensorTab tensorTab = (TensorTab) pendingScheme.getValue();
            if (tensorTab != null) {
                this.$activeScheme$delegate.setValue(tensorTab);
                pendingScheme.setValue(null);
            }
        }
        return Unit.INSTANCE;
    }
}
