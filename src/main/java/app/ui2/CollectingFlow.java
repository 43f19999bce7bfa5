/*
 * A Flow whose collect behaviour is chosen by variant. Variant 0 relays a StateFlow through a
 * ValueCollector bound to a CardViewModel, and 1 combines an array of flows through a
 * CombineTransform over a CombinedState. Any other value relays a MutableStateFlow through a
 * ValueCollector bound to a TensorRepository. source and target must hold the types that the
 * chosen branch casts them to.
 */
package app.ui2;

import app.sync.ValueCollector;
import app.tensor.TensorRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CollectingFlow implements Flow {
    public final int variant;
    public final Object source;
    public final Object target;

    public CollectingFlow(int variant, Object source, Object target) {
        this.variant = variant;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (variant) {
            case 0:
                {
                    CardViewModel cardViewModel = (CardViewModel) this.target;
                    ValueCollector valueCollector = new ValueCollector(3, collector, cardViewModel);
                    Object collect = ((StateFlow) this.source).collect(valueCollector, continuation);
                    // COROUTINE_SUSPENDED is passed up so the caller suspends too, and any other
                    // result means collection ended, reported as Unit.
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            case 1:
                {
                    Flow[] flows = (Flow[]) this.source;
                    FlowArrayFactory arrayFactory = new FlowArrayFactory(flows, 0);
                    CombinedState combinedState = (CombinedState) this.target;
                    // combineInternal collects every flow in the array and routes their values
                    // through CombineTransform to the collector, with the factory built over the
                    // same array.
                    Object collect = CombineKt.combineInternal(collector, flows, arrayFactory, new CombineTransform(combinedState, null), continuation);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            default:
                {
                    TensorRepository tensorRepository = (TensorRepository) this.target;
                    // The first ValueCollector argument is 6 here but 3 in variant 0, so the two
                    // relays build their collectors differently.
                    ValueCollector valueCollector = new ValueCollector(6, collector, tensorRepository);
                    Object collect = ((MutableStateFlow) this.source).collect(valueCollector, continuation);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
        }
    }
}
