package app.ui2;

import java.util.List;

import app.ui3.a_2;

public final class WindowBuilder extends X3.j_2 implements e4.g_2 {
    public List cacheKey;
    public int params;
    public int renderButtonLabel;

    public WindowBuilder(int arity, V3.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        int intValue = ((Number) obj2).intValue();
        int intValue2 = ((Number) obj3).intValue();
        V3.e_2 continuation = (V3.e_2) obj4;
        WindowBuilder rankReersSelector = new WindowBuilder(4, continuation);
        rankReersSelector.params = intValue;
        rankReersSelector.renderButtonLabel = intValue2;
        rankReersSelector.cacheKey = list;
        return rankReersSelector.invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object ex) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a_2.G0(ex);
        // The output keeps the input order: list, params, renderButtonLabel.
        return new Q3.l_2(this.cacheKey, new Integer(this.params), new Integer(this.renderButtonLabel));
    }
}
