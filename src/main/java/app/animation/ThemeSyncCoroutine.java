/*
 * A coroutine body that, when run, sets the given MutableState to IdleDrag if enabled is false and
 * otherwise leaves the state as it is. It finishes in one step without suspending.
 */
package app.animation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ThemeSyncCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final boolean enabled;

    public final androidx.compose.runtime.MutableState state;

    public ThemeSyncCoroutine(
            boolean enabled,
            androidx.compose.runtime.MutableState state,
            Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.state = state;
    }

    public final Continuation create(
            Object obj,
            Continuation continuation) {
        // create copies enabled and state into a fresh instance bound to the new continuation, so
        // each launch runs its own copy.
        return new ThemeSyncCoroutine(
                this.enabled, this.state, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // invoke expects a CoroutineScope and a Continuation, and a wrong argument type fails at
        // the cast.
        return ((ThemeSyncCoroutine)
                        create(
                                (CoroutineScope) obj,
                                (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before the state is touched.
        ResultKt.throwOnFailure(obj);
        if (!this.enabled) {
            this.state.setValue(IdleDrag.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
