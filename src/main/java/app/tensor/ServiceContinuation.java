package app.tensor;

/**
 * State of a suspended SchemeController.saveScheme call. Resuming re-enters saveScheme with this
 * object and a null argument.
 */
public final class ServiceContinuation extends X3.c_2 {
    public final SchemeController this$0;
    public Object result;
    public int label;

    public ServiceContinuation(SchemeController schemeController, X3.c_2 continuation) {
        super(continuation);
        this.this$0 = schemeController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveScheme(null, this);
    }
}
