/*
 * Coroutine body that hands the stored UserEvent to the stored TrackedItemHandler once and returns
 * Unit. It has no suspension point, so the call completes within the first resume.
 */
package app.wallet;

import app.animation.TrackedItemHandler;
import app.market.UserEvent;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataCoroutine extends X3.j_2 implements Function2<Object, Object, Object> {
    public final TrackedItemHandler $action;
    public final UserEvent $onSelectAction;

    public DataCoroutine(TrackedItemHandler trackedItemHandler, UserEvent userEvent, Continuation continuation) {
        super(2, continuation);
        this.$action = trackedItemHandler;
        this.$onSelectAction = userEvent;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy reuses the same handler and event and differs only in its continuation. The
        // scope argument is not kept.
        return new DataCoroutine(this.$action, this.$onSelectAction, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Expects a CoroutineScope and a Continuation; the casts throw ClassCastException for any
        // other types.
        return ((DataCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.G0(result);
        this.$action.invoke(this.$onSelectAction);
        return Unit.INSTANCE;
    }
}
