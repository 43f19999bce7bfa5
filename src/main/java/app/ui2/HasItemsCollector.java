package app.ui2;

import java.util.List;

import app.ui3.a_2;

public final class HasItemsCollector extends X3.j_2 implements e4.e_2 {
    public Object items;

    public HasItemsCollector(int arity, V3.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final V3.e_2 create(Object value, V3.e_2 continuation) {
        // Copies always use arity 2, whatever the constructor was given.
        HasItemsCollector collector = new HasItemsCollector(2, continuation);
        collector.items = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((HasItemsCollector) create((List) value, (V3.e_2) continuation)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a_2.G0(result);
        // True for a non-empty list, false for an empty one; a null or non-List value throws here.
        return !((List) this.items).isEmpty();
    }
}
