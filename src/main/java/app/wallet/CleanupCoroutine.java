package app.wallet;

import app.tournament.TournamentEntryViewModel;
import app.ui2.ResetListingsLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Teardown that runs three steps in a fixed order and finishes without suspending.
 */
public final class CleanupCoroutine extends X3.j_2 implements e4.e_2 {
    public final ResetListingsLambda $cancelMobile;
    public final TournamentEntryViewModel $scope;
    public final VoidAction $onBack;

    public CleanupCoroutine(ResetListingsLambda resetListingsLambda, TournamentEntryViewModel tournamentEntryViewModel, VoidAction voidAction, V3.e_2 continuation) {
        super(2, continuation);
        this.$cancelMobile = resetListingsLambda;
        this.$scope = tournamentEntryViewModel;
        this.$onBack = voidAction;
    }

    @Override
    public final V3.e_2 create(Object value, V3.e_2 continuation) {
        return new CleanupCoroutine(this.$cancelMobile, this.$scope, this.$onBack, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be a CoroutineScope, or the cast throws ClassCastException.
        return ((CleanupCoroutine) create((CoroutineScope) scope, (V3.e_2) continuation)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W3.a_2 coroutineSingletons = W3.a_2.COROUTINE_SUSPENDED;
        a.a_2.G0(result);
        // Order matters: listings are reset and the view model is cancelled before onBack runs. If
        // either earlier call throws, onBack is never reached.
        this.$cancelMobile.invoke();
        this.$scope.cancel();
        this.$onBack.invoke();
        return Q3.n_2.a;
    }
}
