package app.ui2;

import a.a_2;
import app.tier.SourceType;
import tier.TierInfo;
import app.wallet.PopupStateFlows;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlatinumFlagWriter extends X3.j_2 implements Function2<Object, Object, Object> {
    public Object membership;

    public PlatinumFlagWriter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object tierInfo, Continuation continuation) {
        PlatinumFlagWriter bottomSnackbar = new PlatinumFlagWriter(2, continuation);
        bottomSnackbar.membership = tierInfo;
        return bottomSnackbar;
    }

    @Override
    public final Object invoke(Object tierInfo, Object obj) {
        return ((PlatinumFlagWriter) create((TierInfo) tierInfo, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        // A null membership throws here.
        SourceType tier = ((TierInfo) this.membership).getTier();
        // PLATINUM and DIAMOND both count; every other tier, including a null tier, writes false.
        PopupStateFlows.platinum.setValue(tier == SourceType.PLATINUM || tier == SourceType.DIAMOND);
        return Unit.INSTANCE;
    }
}
