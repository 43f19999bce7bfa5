package app.ui2;

import app.ui3.a_2;
import app.wallet.PopupStateFlows;

public final class ActiveFlagWriter extends X3.j_2 implements e4.e_2 {
    public boolean visibility;

    public ActiveFlagWriter(int arity, V3.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final V3.e_2 create(Object obj, V3.e_2 continuation) {
        ActiveFlagWriter hapticFeedback = new ActiveFlagWriter(2, continuation);
        hapticFeedback.visibility = ((Boolean) obj).booleanValue();
        return hapticFeedback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((ActiveFlagWriter) create((Boolean) obj, (V3.e_2) obj2)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        // This writes to a shared static flow, so the latest emission overwrites earlier ones from
        // any collector.
        PopupStateFlows.referralActive.setValue(this.visibility);
        return Q3.n_2.a;
    }
}
