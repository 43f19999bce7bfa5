/*
 * Two-argument suspend lambda that, when the entry state holds an EntryState, clears the model's
 * error flow and marks confirmation if items are selected. It reads three Compose MutableState
 * holders captured at construction; create copies them into a fresh instance for each run, and
 * invoke executes that instance at once without suspending.
 */
package app.ui2;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class RefreshContinuation2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TensorSniperModel model;
    public final MutableState entryState;
    public final MutableState selectedItems;
    public final MutableState confirmed;

    public RefreshContinuation2(final TensorSniperModel model, final MutableState entryState, final MutableState selectedItems, final MutableState confirmed, final Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.entryState = entryState;
        this.selectedItems = selectedItems;
        this.confirmed = confirmed;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new RefreshContinuation2(this.model, this.entryState, this.selectedItems, this.confirmed, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((RefreshContinuation2)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final EntryState entry = (EntryState)this.entryState.getValue();
        // A null entry skips everything, leaving both confirmed and the error flow untouched.
        if (entry != null && entry instanceof EntryState) {
            // The selected items must be a Collection; a non-empty one sets confirmed to TRUE
            // before the error is cleared.
            if (!((Collection)this.selectedItems.getValue()).isEmpty()) {
                this.confirmed.setValue(Boolean.TRUE);
                this.model.errorFlow.setValue(null);
            }
            else {
                // With nothing selected the error is still cleared, but confirmed keeps its old
                // value.
                this.model.errorFlow.setValue(null);
            }
        }
        return Unit.INSTANCE;
    }
}
