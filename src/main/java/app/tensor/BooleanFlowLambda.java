package app.tensor;

/**
 * Suspend lambda that returns the Boolean it is invoked with.
 */
public final class BooleanFlowLambda extends X3.j_2 implements e4.e_2 {
    public boolean Z$0;

    public BooleanFlowLambda(int arity, V3.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final V3.e_2 create(Object obj, V3.e_2 continuation) {
        BooleanFlowLambda booleanFlowLambda = new BooleanFlowLambda(2, continuation);
        // A non-Boolean argument fails here with ClassCastException, and a null one fails with
        // NullPointerException on unboxing.
        booleanFlowLambda.Z$0 = ((Boolean) obj).booleanValue();
        return booleanFlowLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((Boolean) obj).booleanValue();
        return ((BooleanFlowLambda) create((Boolean) obj, (V3.e_2) continuation)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a.a_2.G0(obj);
        return Boolean.valueOf(this.Z$0);
    }
}
