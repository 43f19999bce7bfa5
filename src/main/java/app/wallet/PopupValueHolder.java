/*
 * A single global value of any type, starting null. It is written through mutableValue and
 * observed read-only through value, which mirrors it.
 */
package app.wallet;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class PopupValueHolder {
    public static final MutableStateFlow mutableValue = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow value = FlowKt.asStateFlow(PopupValueHolder.mutableValue);
}
