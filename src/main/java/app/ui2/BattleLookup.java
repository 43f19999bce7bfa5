package app.ui2;

import app.ui3.a_2;
import app.gmst.model.State;
import app.gmst.model.Tournament;

public final class BattleLookup extends X3.j_2 implements e4.f_2 {
    public State state;
    public Event event;
    public final PairingsViewModel viewModel;

    public BattleLookup(PairingsViewModel pairingsViewModel, V3.e_2 continuation) {
        this.viewModel = pairingsViewModel;
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object stateObj, Object eventObj, Object continuation) {
        State state = (State) stateObj;
        Event event = (Event) eventObj;
        // Each call builds a fresh instance, so state and event never carry over between
        // invocations.
        BattleLookup discountCollector = new BattleLookup(this.viewModel, (V3.e_2) continuation);
        discountCollector.state = state;
        discountCollector.event = event;
        return discountCollector.invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        State state = this.state;
        Event event = this.event;
        // A null state gives a null tournament, and activeCount must accept that.
        Tournament tournament = state != null ? state.getTournament() : null;
        return new Integer(PairingsViewModel.activeCount(tournament, event));
    }
}
