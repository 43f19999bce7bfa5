/*
 * Takes a TierInfo and sets PopupStateFlows.platinum to whether its tier is PLATINUM or DIAMOND.
 * create stores the tier info in a new instance, and invoke runs that instance at once.
 */
package app.ui2;

import app.ui3.a_2;
import app.membership.SourceType;
import app.membership.TierInfo;
import app.wallet.PopupStateFlows;

public final class PlatinumFlagWriter extends X3.j_2 implements e4.e_2 {
    public Object membership;

    public PlatinumFlagWriter(int arity, V3.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final V3.e_2 create(Object tierInfo, V3.e_2 continuation) {
        PlatinumFlagWriter bottomSnackbar = new PlatinumFlagWriter(2, continuation);
        bottomSnackbar.membership = tierInfo;
        return bottomSnackbar;
    }

    @Override
    public final Object invoke(Object tierInfo, Object obj) {
        return ((PlatinumFlagWriter) create((TierInfo) tierInfo, (V3.e_2) obj)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        SourceType tier = ((TierInfo) this.membership).tier;
        // Any other tier, including a null one, sets the flag to false.
        PopupStateFlows.platinum.setValue(tier == SourceType.PLATINUM || tier == SourceType.DIAMOND);
        return Q3.n_2.a;
    }
}
