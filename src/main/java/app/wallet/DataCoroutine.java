package app.wallet;

import app.animation.TrackedItemHandler;
import app.market.UserEvent;
import kotlinx.coroutines.CoroutineScope;

/**
 * Passes the captured event to the TrackedItemHandler once and completes in one step, without
 * suspending.
 */
public final class DataCoroutine extends X3.j_2 implements e4.e_2 {
    public final TrackedItemHandler $action;
    public final UserEvent $onSelectAction;

    public DataCoroutine(TrackedItemHandler trackedItemHandler, UserEvent userEvent, V3.e_2 continuation) {
        super(2, continuation);
        this.$action = trackedItemHandler;
        this.$onSelectAction = userEvent;
    }

    @Override
    public final V3.e_2 create(Object value, V3.e_2 continuation) {
        // Each start gets a fresh instance with the same handler and event, bound to the new
        // continuation.
        return new DataCoroutine(this.$action, this.$onSelectAction, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be a CoroutineScope, or the cast throws ClassCastException.
        return ((DataCoroutine) create((CoroutineScope) scope, (V3.e_2) continuation)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W3.a_2 coroutineSingletons = W3.a_2.COROUTINE_SUSPENDED;
        a.a_2.G0(result);
        this.$action.invoke(this.$onSelectAction);
        return Q3.n_2.a;
    }
}
