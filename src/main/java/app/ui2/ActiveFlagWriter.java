/*
 * Coroutine body that takes a Boolean and writes it into PopupStateFlows.referralActive. Each
 * invoke builds a fresh instance through create and runs it at once, so every run reads its own
 * copy of the flag.
 */
package app.ui2;

import a.a_2;
import app.wallet.PopupStateFlows;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActiveFlagWriter extends X3.j_2 implements Function2<Object, Object, Object> {
    public boolean visibility;

    public ActiveFlagWriter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create expects a Boolean, so any other argument fails the cast with ClassCastException
        // before a new instance exists.
        ActiveFlagWriter hapticFeedback = new ActiveFlagWriter(2, continuation);
        hapticFeedback.visibility = ((Boolean) obj).booleanValue();
        return hapticFeedback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((ActiveFlagWriter) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        // The body writes the flag and returns Unit without suspending.
        PopupStateFlows.referralActive.setValue(this.visibility);
        return Unit.INSTANCE;
    }
}
