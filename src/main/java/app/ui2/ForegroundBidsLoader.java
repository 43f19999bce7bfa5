/*
 * Coroutine body that triggers one bids load on the view model's tensorRepository, passing false.
 * create ignores its scope argument and builds a new loader for the same view model; invoke runs
 * that loader immediately. An Exception thrown by the load is written to the log as a warning and
 * not rethrown, so the body always finishes with Unit.
 */
package app.ui2;

import a.a_2;
import android.util.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ForegroundBidsLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TensorSniperViewModel2 viewModel;

    public ForegroundBidsLoader(TensorSniperViewModel2 tensorSniperViewModel2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tensorSniperViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ForegroundBidsLoader(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ForegroundBidsLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        try {
            // A plain call with no continuation, so the load completes before this body returns.
            this.viewModel.tensorRepository.loadBids(false);
        } catch (Exception e2) {
            // Catching Exception leaves Errors uncaught; those still reach the caller.
            Log.w("MainViewModel.onForeground", "tensorRepository.loadBids failed", e2);
        }
        return Unit.INSTANCE;
    }
}
