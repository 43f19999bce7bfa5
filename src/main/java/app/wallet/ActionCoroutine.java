package app.wallet;

import app.market.UserEvent;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the captured action once with the captured event and completes in one step, without
 * suspending.
 */
public final class ActionCoroutine extends X3.j_2 implements e4.e_2 {
    public final e4.c_2 $event;
    public final UserEvent $onSelectAction;

    public ActionCoroutine(e4.c_2 action, UserEvent userEvent, V3.e_2 continuation) {
        super(2, continuation);
        this.$onSelectAction = userEvent;
        this.$event = action;
    }

    @Override
    public final V3.e_2 create(Object value, V3.e_2 continuation) {
        // Each start gets a fresh instance with the same action and event, bound to the new
        // continuation.
        return new ActionCoroutine(this.$event, this.$onSelectAction, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be a CoroutineScope, or the cast throws ClassCastException.
        return ((ActionCoroutine) create((CoroutineScope) scope, (V3.e_2) continuation)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W3.a_2 coroutineSingletons = W3.a_2.COROUTINE_SUSPENDED;
        a.a_2.G0(result);
        this.$event.invoke(this.$onSelectAction);
        return Q3.n_2.a;
    }
}
