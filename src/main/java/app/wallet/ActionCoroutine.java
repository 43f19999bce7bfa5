/*
 * Wraps a single callback as a coroutine body. When it runs, it passes the stored UserEvent to the
 * stored Function1 once and finishes with Unit, with no suspension in between.
 */
package app.wallet;

import app.market.UserEvent;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionCoroutine extends X3.j_2 implements Function2<Object, Object, Object> {
    public final Function1 $event;
    public final UserEvent $onSelectAction;

    public ActionCoroutine(Function1 action, UserEvent userEvent, Continuation continuation) {
        super(2, continuation);
        this.$onSelectAction = userEvent;
        this.$event = action;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActionCoroutine(this.$event, this.$onSelectAction, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Kotlin entry point for a scope and a continuation: it creates a new instance and runs
        // its body at once, so the callback fires during this call.
        return ((ActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.G0(result);
        this.$event.invoke(this.$onSelectAction);
        return Unit.INSTANCE;
    }
}
