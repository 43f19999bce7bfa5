/*
 * Combines two Boolean values and a Set into one Boolean, for coroutine code that calls it as a
 * four-argument function. invoke copies its arguments into a fresh instance and runs invokeSuspend
 * on it at once. The result is TRUE when either flag is set or the set holds any element.
 */
package app.ui2;

import a.a_2;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class ActivityFlagCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean anyFlag;
    public Set set;
    public boolean flag;
    /**
     * Passed on to each instance that invoke builds; both values produce the same OR.
     */
    public final int variant;

    public ActivityFlagCombiner(int i6, Continuation continuation, int i7) {
        super(i6, continuation);
        this.variant = i7;
    }

    @Override
    public final Object invoke(Object bool2, Object obj, Object bool3, Object obj2) {
        // Unboxing casts: a null flag throws NullPointerException here, and a value of the wrong
        // type throws ClassCastException.
        boolean jLoaded = (Boolean) bool2;
        Set set = (Set) obj;
        boolean jLoaded2 = (Boolean) bool3;
        Continuation continuation = (Continuation) obj2;

        if (this.variant != 0) {
            ActivityFlagCombiner combinator = new ActivityFlagCombiner(4, continuation, 1);
            combinator.anyFlag = jLoaded;
            combinator.set = set;
            combinator.flag = jLoaded2;
            return combinator.invokeSuspend(Unit.INSTANCE);
        }
        ActivityFlagCombiner combinator = new ActivityFlagCombiner(4, continuation, 0);
        combinator.anyFlag = jLoaded;
        combinator.set = set;
        combinator.flag = jLoaded2;
        return combinator.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.variant != 0) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            a_2.G0(obj);
            // Example: false, an empty set and true give TRUE; false, an empty set and false give
            // FALSE. A null set throws NullPointerException at isEmpty.
            return (this.anyFlag || !((Set) this.set).isEmpty() || this.flag) ? Boolean.TRUE : Boolean.FALSE;
        }
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        return (this.anyFlag || !((Set) this.set).isEmpty() || this.flag) ? Boolean.TRUE : Boolean.FALSE;
    }
}
