/*
 * Suspension state for RefreshViewModel.refreshAll. It keeps a float, two untyped values and a
 * ThemeMode across suspensions, along with the owning view model. On resumption it stores the
 * delivered value and calls refreshAll again with itself.
 */
package app.tensor;

import app.theme.ThemeMode;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public float F$0;
    public Object L$0;
    public Object L$1;
    public ThemeMode L$2;
    public final RefreshViewModel this$0;
    public Object result;
    public int label;

    public UpdateContinuation(RefreshViewModel refreshViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = refreshViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshAll(this);
    }
}
