package app.ui2;

public final class ContinuationWrapper extends X3.c_2 {
    public final TensorSniperViewModel2 viewModel;
    public int label;
    public Object result;

    public ContinuationWrapper(TensorSniperViewModel2 tensorSniperViewModel2, X3.c_2 continuation) {
        this.viewModel = tensorSniperViewModel2;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call before control goes back into load.
        this.label |= Integer.MIN_VALUE;
        return TensorSniperViewModel2.load(this.viewModel, this);
    }
}
