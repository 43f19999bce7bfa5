/*
 * Coroutine body that runs a single listings load through the view model's tensorRepository.
 * invoke goes through create, which drops the scope and binds a new instance to the same view
 * model, and then executes it. A failing load with any Exception is logged under the foreground
 * tag and suppressed, so the result is Unit either way.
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

public final class ForegroundListingsLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TensorSniperViewModel2 viewModel;

    public ForegroundListingsLoader(TensorSniperViewModel2 tensorSniperViewModel2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tensorSniperViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ForegroundListingsLoader(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ForegroundListingsLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        try {
            // Invoked as a regular method without a continuation, so it is done before Unit is
            // returned.
            this.viewModel.tensorRepository.loadListings();
        } catch (Exception e2) {
            // Only Exception is caught here; an Error thrown by the load is not suppressed.
            Log.w("MainViewModel.onForeground", "tensorRepository.loadListings failed", e2);
        }
        return Unit.INSTANCE;
    }
}
