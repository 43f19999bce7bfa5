package app.ui2;

import kotlinx.coroutines.CoroutineScope;

import app.ui3.a_2;

public final class FlushJob extends X3.j_2 implements e4.e_2 {
    public final TensorSniperViewModel viewModel;

    public FlushJob(TensorSniperViewModel tensorSniperViewModel, V3.e_2 continuation) {
        this.viewModel = tensorSniperViewModel;
        super(2, continuation);
    }

    @Override
    public final V3.e_2 create(Object value, V3.e_2 continuation) {
        // The scope value is ignored; only the view model carries over to the copy.
        return new FlushJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FlushJob) create((CoroutineScope) scope, (V3.e_2) continuation)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        // The flush runs inline, so this body returns without suspending.
        this.viewModel.tensorRepository.flush();
        return Q3.n_2.a;
    }
}
