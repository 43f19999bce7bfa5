/*
 * Flow that relays an upstream flow through a MappingCollector tied to a GmsStrategyViewModel,
 * with variant choosing the collector mode. Values 0 and 1 pass through as modes 0 and 1, and any
 * other value becomes mode 2.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int variant;
    public final Flow source;
    public final GmsStrategyViewModel deckViewModel;

    /**
     * The argument order here is flow, view model, variant, which differs from the field order.
     */
    public MappedFlow(Flow flow, GmsStrategyViewModel deckViewModel, int variant) {
        this.variant = variant;
        this.source = flow;
        this.deckViewModel = deckViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (variant) {
            case 0:
                {
                    MappingCollector mappingCollector = new MappingCollector(flowCollector, deckViewModel, 0);
                    Object collect = source.collect(mappingCollector, continuation);
                    // A COROUTINE_SUSPENDED result is handed back so the caller suspends, and any
                    // completed result becomes Unit.
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            case 1:
                {
                    MappingCollector mappingCollector = new MappingCollector(flowCollector, deckViewModel, 1);
                    Object collect = source.collect(mappingCollector, continuation);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            default:
                {
                    // A variant of 5, for example, lands here and collects in mode 2.
                    MappingCollector mappingCollector = new MappingCollector(flowCollector, deckViewModel, 2);
                    Object collect = source.collect(mappingCollector, continuation);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
        }
    }
}
