/*
 * Holds the resume state of TradeViewModel.loadMaps and, when resumed, calls that static method
 * again with the owning view model and itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * stateFlow is neither set nor read in this class.
     */
    public MutableStateFlow stateFlow;
    public final TradeViewModel owner;

    // TradeViewModel continuation wrapper
    public StateFlowContinuation(TradeViewModel owner, ContinuationImpl instance) {
        super(instance);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object obj = TradeViewModel.loadMaps(owner, this);
        return obj;
    }
}
