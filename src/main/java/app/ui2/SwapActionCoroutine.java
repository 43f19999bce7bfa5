/*
 * Coroutine body that asks the TensorSniperViewModel's repository to execute a swap, but only when
 * the captured tab is TensorTab.SWAP; it never suspends and finishes with Unit.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SwapActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TensorTab $action;
    public final TensorSniperViewModel viewModel;

    public SwapActionCoroutine(TensorTab tensorTab, TensorSniperViewModel tensorSniperViewModel, Continuation continuation) {
        super(2, continuation);
        this.$action = tensorTab;
        this.viewModel = tensorSniperViewModel;
    }

    /**
     * Builds a fresh copy bound to the given continuation with the same tab and view model; the
     * scope argument is not kept.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new SwapActionCoroutine(this.$action, this.viewModel, continuation);
    }

    /**
     * Runs a fresh copy built by create and returns Unit whatever invokeSuspend returns.
     */
    public final Object invoke(Object obj, Object obj2) {
        SwapActionCoroutine swapActionCoroutine = (SwapActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        swapActionCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, before any swap starts.
        ResultKt.throwOnFailure(obj);
        if (this.$action == TensorTab.SWAP) {
            this.viewModel.tensorRepository.executeSwap();
        }
        return Unit.INSTANCE;
    }
}
