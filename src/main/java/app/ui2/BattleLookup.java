/*
 * Combines a tournament State and an Event into the count from PairingsViewModel.activeCount.
 * invoke copies the first two arguments into a new instance bound to the given continuation and
 * runs it at once. A null state is not rejected and goes on as a null tournament.
 */
package app.ui2;

import a.a_2;
import app.gmst.model.State;
import app.gmst.model.Tournament;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BattleLookup extends X3.j_2 implements Function3<Object, Object, Object, Object> {
    public State state;
    public Event event;
    public final PairingsViewModel viewModel;

    public BattleLookup(PairingsViewModel pairingsViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = pairingsViewModel;
    }

    @Override
    public final Object invoke(Object stateObj, Object eventObj, Object continuation) {
        State state = (State) stateObj;
        Event event = (Event) eventObj;
        BattleLookup discountCollector = new BattleLookup(this.viewModel, (Continuation) continuation);
        discountCollector.state = state;
        discountCollector.event = event;
        return discountCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        State state = this.state;
        Event event = this.event;
        Tournament tournament = state != null ? state.getTournament() : null;
        // The int count is boxed because the function type returns Object.
        return new Integer(PairingsViewModel.activeCount(tournament, event));
    }
}
