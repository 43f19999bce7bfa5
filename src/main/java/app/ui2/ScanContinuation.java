package app.ui2;

public final class ScanContinuation extends X3.c_2 {
    public Object result;
    public int label;
    public final TensorSniperViewModel viewModel;

    public ScanContinuation(TensorSniperViewModel tensorSniperViewModel, V3.e_2 continuation) {
        this.viewModel = tensorSniperViewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters the static scan with this same continuation object.
        return TensorSniperViewModel.scan(this.viewModel, this);
    }
}
