/*
 * Coroutine body that, once a scheme is selected, moves the pending scheme into the active slot
 * and parks TENSOR_SNIPER as pending. It shares three Compose MutableState holders captured at
 * construction, and each invoke runs a fresh copy and returns Unit.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class ResetSelectionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $selectedScheme$delegate;
    public final MutableState $pendingScheme$delegate;
    public final MutableState $activeScheme$delegate;

    public ResetSelectionJob(MutableState $selectedScheme, MutableState $pendingScheme, MutableState $activeScheme, Continuation $completion) {
        super(2, $completion);
        this.$selectedScheme$delegate = $selectedScheme;
        this.$pendingScheme$delegate = $pendingScheme;
        this.$activeScheme$delegate = $activeScheme;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ResetSelectionJob(this.$selectedScheme$delegate, this.$pendingScheme$delegate, this.$activeScheme$delegate, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetSelectionJob job = (ResetSelectionJob) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown before any state changes.
        ResultKt.throwOnFailure($result);
        if (this.$selectedScheme$delegate.getValue() != null) {
            MutableState pendingScheme = this.$pendingScheme$delegate;
            TensorTab value = (TensorTab) pendingScheme.getValue();
            TensorTab sniper = TensorTab.TENSOR_SNIPER;
            // The comparison is by identity, so a null pending value also passes; active then
            // becomes null and pending becomes TENSOR_SNIPER.
            if (value != sniper) {
                // Active must be written before pending is overwritten, or the pending value is
                // lost. For example, pending X gives active X and pending TENSOR_SNIPER, and a
                // second run then changes nothing.
                this.$activeScheme$delegate.setValue(pendingScheme.getValue());
                pendingScheme.setValue(sniper);
            }
        }
        return Unit.INSTANCE;
    }
}
