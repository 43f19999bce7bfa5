/*
 * Coroutine body that calls TensorSniperViewModel.updateHoldings with the captured string, amount
 * and index and an attempt count one higher than the captured one, then completes with Unit
 * without suspending.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateHoldingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double $amount;
    public final int $index;
    public final int $attempt;
    public final String $obj;
    public final TensorSniperViewModel viewModel;

    public UpdateHoldingsCoroutine(TensorSniperViewModel tensorSniperViewModel, String str, double d, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tensorSniperViewModel;
        this.$obj = str;
        this.$amount = d;
        this.$index = i;
        this.$attempt = i2;
    }

    /**
     * Copies every captured value into a new instance for the given continuation, so each launch
     * starts from the same inputs.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateHoldingsCoroutine(this.viewModel, this.$obj, this.$amount, this.$index, this.$attempt, continuation);
    }

    /**
     * The scope value is only cast, not kept; the result of invokeSuspend is dropped and Unit
     * returned.
     */
    public final Object invoke(Object obj, Object obj2) {
        UpdateHoldingsCoroutine coroutine = (UpdateHoldingsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The attempt is raised before the call: an instance built with attempt 0 passes 1, and
        // one built with 2 passes 3.
        int i = this.$attempt + 1;
        this.viewModel.updateHoldings(this.$obj, this.$amount, this.$index, i);
        return Unit.INSTANCE;
    }
}
