/*
 * Two-argument suspend lambda that, when run, calls clear(true) on the selection of the captured
 * TensorSniperModel and finishes without suspending. invoke builds a fresh copy bound to the new
 * continuation through create and runs it at once, so each call starts from a new instance.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearSelectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TensorSniperModel model;

    public ClearSelectionContinuation(final TensorSniperModel model, final Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ClearSelectionContinuation(this.model, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ClearSelectionContinuation)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed earlier result is rethrown here, before the selection is touched.
        ResultKt.throwOnFailure(o);
        this.model.selection.clear(true);
        return Unit.INSTANCE;
    }
}
