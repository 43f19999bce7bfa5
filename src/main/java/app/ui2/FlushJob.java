/*
 * Coroutine body that calls flush once on the view model's tensorRepository and returns Unit.
 * invoke builds a fresh instance bound to the given continuation and runs it at once. The scope
 * argument is only cast and never read.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineScope;

import a.a_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlushJob extends X3.j_2 implements Function2<Object, Object, Object> {
    public final TensorSniperViewModel viewModel;

    public FlushJob(TensorSniperViewModel tensorSniperViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tensorSniperViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is dropped, and only the view model and continuation carry over to
        // the new instance.
        return new FlushJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FlushJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        this.viewModel.tensorRepository.flush();
        return Unit.INSTANCE;
    }
}
