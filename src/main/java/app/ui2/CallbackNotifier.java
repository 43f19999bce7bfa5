/*
 * Runs a two-argument suspend body that, when the notify flag is set, boxes the stored int and
 * hands it to the callback. create copies the captured flag, callback and value onto a new
 * continuation, and invoke calls create and then runs invokeSuspend at once.
 */
package app.ui2;

import app.compose.screen.DispatchingFunctionAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CallbackNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DispatchingFunctionAdapter callback;
    public final boolean notify;
    public final int value;

    // Passes value to the callback when notify is set
    public CallbackNotifier(boolean notify, DispatchingFunctionAdapter callback, int value, Continuation instance) {
        super(2, instance);
        this.notify = notify;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Continuation create(Object instance, Continuation continuation) {
        CallbackNotifier copy = new CallbackNotifier(notify, callback, value, continuation);
        return copy;
    }

    @Override
    public final Object invoke(Object key, Object second) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException; create then ignores the scope.
        CallbackNotifier customLambdaWrapper = (CallbackNotifier) create((CoroutineScope) key, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so its return value is dropped and Unit is returned
        // directly.
        customLambdaWrapper.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object invokeSuspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the callback can run.
        ResultKt.throwOnFailure(result);
        if (notify) {
            Integer valueOf = new Integer(value);
            callback.invoke(valueOf);
        }
        return Unit.INSTANCE;
    }
}
