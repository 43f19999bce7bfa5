/*
 * Maps a Boolean to its negation, returned boxed. create copies the flag into a new instance and
 * invoke runs that instance at once, so calls share no state.
 */
package app.ui2;

import a.a_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NegatedFlagCollector extends X3.j_2 implements Function2<Object, Object, Object> {
    public boolean visibility;

    public NegatedFlagCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NegatedFlagCollector visibilityAnimator = new NegatedFlagCollector(2, continuation);
        visibilityAnimator.visibility = ((Boolean) obj).booleanValue();
        return visibilityAnimator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((NegatedFlagCollector) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        // An input of true gives false, and false gives true.
        return !this.visibility;
    }
}
