/*
 * Packs a List and two ints into a Triple in argument order: list, first int, second int. invoke
 * casts and unboxes the arguments into a new instance bound to the given continuation and runs it
 * at once.
 */
package app.ui2;

import java.util.List;

import a.a_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.Triple;
import kotlin.jvm.functions.Function4;

public final class WindowBuilder extends X3.j_2 implements Function4<Object, Object, Object, Object, Object> {
    public List cacheKey;
    public int params;
    public int renderButtonLabel;

    public WindowBuilder(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        // Any Number is accepted and narrowed with intValue, so a long of 2^32 + 5 becomes 5.
        int intValue = ((Number) obj2).intValue();
        int intValue2 = ((Number) obj3).intValue();
        Continuation continuation = (Continuation) obj4;
        WindowBuilder rankReersSelector = new WindowBuilder(4, continuation);
        rankReersSelector.params = intValue;
        rankReersSelector.renderButtonLabel = intValue2;
        rankReersSelector.cacheKey = list;
        return rankReersSelector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object ex) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(ex);
        // The two ints, stored in params and renderButtonLabel, come back boxed as Integers in the
        // order they arrived.
        return new Triple(this.cacheKey, new Integer(this.params), new Integer(this.renderButtonLabel));
    }
}
