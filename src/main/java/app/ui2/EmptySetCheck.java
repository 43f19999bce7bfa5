/*
 * Suspend predicate that reports whether a Set is empty. invoke passes the set to create, which
 * stores it on a new instance of arity 2. invoke then runs invokeSuspend on that instance without
 * suspending and returns the boxed result.
 */
package app.ui2;

import a.a_2;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmptySetCheck extends SuspendLambda implements Function2<java.util.Set<Object>, Continuation<? super Boolean>, Object> {
    public Object set;

    public EmptySetCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmptySetCheck emptySetCheck = new EmptySetCheck(2, continuation);
        emptySetCheck.set = obj;
        return emptySetCheck;
    }

    @Override
    public final Object invoke(Set<Object> set, Continuation<? super Boolean> continuation) {
        return ((EmptySetCheck) create(set, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        // An empty set gives true and a one-element set gives false. A null set throws
        // NullPointerException, and a non-Set value throws ClassCastException.
        return ((Set) this.set).isEmpty();
    }
}
