/*
 * Flow wrapper that, on each collect, wraps the downstream collector in a FlowCollector2 whose
 * mode comes from kind, then collects the upstream flow into that wrapper. Kind 0 maps to mode 0,
 * kinds 1 to 13 map to kind plus one, and any other kind maps to mode 20, so mode 1 is never
 * produced here. The upstream flow is collected again on every collect call, and the result
 * becomes Unit unless collection suspended.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    /**
     * Upstream source; it is not collected until collect is called, and it is collected once more
     * on every call.
     */
    public final Flow flow;
    /**
     * Selects the FlowCollector2 mode. For example, kind 5 builds FlowCollector2(collector, 6) and
     * kind 99 builds mode 20.
     */
    public final int kind;

    public IndexedFlow(Flow flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The cases differ only in the mode number passed to FlowCollector2; the collect step and
        // the return step are the same in each.
        switch (kind) {
            case 0: {
                // A new wrapper is built for each collect call, so two concurrent collections
                // never share one downstream FlowCollector2.
                FlowCollector2 downstream = new FlowCollector2(collector, 0);
                Object result = this.flow.collect(downstream, continuation);
                // If the upstream collect suspended, COROUTINE_SUSPENDED is passed up so the
                // caller suspends as well. Any other return value is replaced by Unit, the normal
                // result of a finished collect.
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 1: {
                // From this case on, the mode is kind plus one, so kind 1 gives mode 2 and skips
                // mode 1.
                FlowCollector2 downstream = new FlowCollector2(collector, 2);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 2: {
                FlowCollector2 downstream = new FlowCollector2(collector, 3);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 3: {
                FlowCollector2 downstream = new FlowCollector2(collector, 4);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 4: {
                FlowCollector2 downstream = new FlowCollector2(collector, 5);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 5: {
                FlowCollector2 downstream = new FlowCollector2(collector, 6);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 6: {
                FlowCollector2 downstream = new FlowCollector2(collector, 7);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 7: {
                FlowCollector2 downstream = new FlowCollector2(collector, 8);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 8: {
                FlowCollector2 downstream = new FlowCollector2(collector, 9);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 9: {
                FlowCollector2 downstream = new FlowCollector2(collector, 10);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 10: {
                FlowCollector2 downstream = new FlowCollector2(collector, 11);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 11: {
                FlowCollector2 downstream = new FlowCollector2(collector, 12);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 12: {
                FlowCollector2 downstream = new FlowCollector2(collector, 13);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 13: {
                FlowCollector2 downstream = new FlowCollector2(collector, 14);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            default: {
                // Negative kinds and kinds above 13 all fall through to mode 20.
                FlowCollector2 downstream = new FlowCollector2(collector, 20);
                Object result = this.flow.collect(downstream, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
        }
    }
}
