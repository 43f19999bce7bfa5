package app.ui2;

import app.ui3.a_2;

public final class NegatedFlagCollector2 extends X3.j_2 implements e4.e_2 {
    public boolean visibility;

    public NegatedFlagCollector2(int arity, V3.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final V3.e_2 create(Object obj, V3.e_2 continuation) {
        NegatedFlagCollector2 dropdownItem = new NegatedFlagCollector2(2, continuation);
        dropdownItem.visibility = ((Boolean) obj).booleanValue();
        return dropdownItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((NegatedFlagCollector2) create((Boolean) obj, (V3.e_2) obj2)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        // Inverts the flag, so true yields false and false yields true.
        return !this.visibility;
    }
}
