package app.tensor;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.EmptyList;

public final class ModeStore {
    public final MutableStateFlow modeState = StateFlowKt.MutableStateFlow(RefreshMode.MANUAL);
    /**
     * Read-only view of modeState. The mode starts as MANUAL and changes only through writes to
     * modeState.
     */
    public final StateFlow mode = FlowKt.asStateFlow(modeState);

    public final MutableStateFlow fallbackState =
        StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);

    /** modeState under the name api/TensorRefreshTask uses. */
    public final MutableStateFlow getRefreshMode() {
        return modeState;
    }

    /**
     * Startup hydration (GibMemeStrategistApp.hydrateTensorRefresh): as api/TensorRefreshTask, a
     * restored start puts the store in MANUAL mode.
     */
    public final void setDefaultLastStrategyRefreshMillis(long lastRefreshMillis) {
        modeState.setValue(RefreshMode.MANUAL);
    }
}
