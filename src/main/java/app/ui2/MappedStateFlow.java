/*
 * Exposes a MutableStateFlow as a Flow in which each collection wraps the downstream collector in
 * a SwitchingFlowCollector. The kind given at construction picks the wrapper's code: 0 gives 1, 1
 * through 4 give 15 through 18, and any other value gives 19. The source state flow is then
 * collected with the caller's continuation, so emissions reach the caller only through that
 * wrapper.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MappedStateFlow implements Flow {
    public final int kind;
    public final MutableStateFlow source;

    public MappedStateFlow(MutableStateFlow source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                // A new wrapper is made for each collect call, so separate collections share only
                // the source flow.
                Object collect = source.collect(new SwitchingFlowCollector(collector, 1), continuation);
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the source collect suspended, the suspension marker is returned so the caller
                // suspends too; otherwise Unit signals completion.
                return collect == obj ? collect : Unit.INSTANCE;
            case 1:
                Object collect15 = source.collect(new SwitchingFlowCollector(collector, 15), continuation);
                Object obj7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return collect15 == obj7 ? collect15 : Unit.INSTANCE;
            case 2:
                Object collect16 = source.collect(new SwitchingFlowCollector(collector, 16), continuation);
                Object obj15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return collect16 == obj15 ? collect16 : Unit.INSTANCE;
            case 3:
                Object collect17 = source.collect(new SwitchingFlowCollector(collector, 17), continuation);
                Object obj8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return collect17 == obj8 ? collect17 : Unit.INSTANCE;
            case 4:
                Object collect18 = source.collect(new SwitchingFlowCollector(collector, 18), continuation);
                Object obj10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return collect18 == obj10 ? collect18 : Unit.INSTANCE;
            default:
                Object collect19 = source.collect(new SwitchingFlowCollector(collector, 19), continuation);
                Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return collect19 == obj2 ? collect19 : Unit.INSTANCE;
        }
    }
}
