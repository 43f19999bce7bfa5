/*
 * Maps a List to whether it has any elements and returns the Boolean boxed. invoke copies the list
 * into a new instance through create and runs it at once.
 */
package app.ui2;

import java.util.List;

import a.a_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HasItemsCollector extends X3.j_2 implements Function2<Object, Object, Object> {
    public Object items;

    public HasItemsCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HasItemsCollector collector = new HasItemsCollector(2, continuation);
        collector.items = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A non-List argument fails here with ClassCastException, while a null list passes the
        // cast and then fails in isEmpty.
        return ((HasItemsCollector) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(result);
        // An empty list gives false, and a list with one element or more gives true.
        return !((List) this.items).isEmpty();
    }
}
