/*
 * Runs a fixed three-step teardown as a coroutine body: first the listings reset lambda, then
 * cancel on the tournament entry view model, then the back action. All three run synchronously
 * before the body returns Unit.
 */
package app.wallet;

import app.tournament.TournamentEntryViewModel;
import app.ui2.ResetListingsLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CleanupCoroutine extends X3.j_2 implements Function2<Object, Object, Object> {
    public final ResetListingsLambda $cancelMobile;
    public final TournamentEntryViewModel $scope;
    public final VoidAction $onBack;

    public CleanupCoroutine(ResetListingsLambda resetListingsLambda, TournamentEntryViewModel tournamentEntryViewModel, VoidAction voidAction, Continuation continuation) {
        super(2, continuation);
        this.$cancelMobile = resetListingsLambda;
        this.$scope = tournamentEntryViewModel;
        this.$onBack = voidAction;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies all three captured objects into a new instance tied to the given continuation, so
        // every launch runs the same teardown.
        return new CleanupCoroutine(this.$cancelMobile, this.$scope, this.$onBack, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.G0(result);
        // The steps run in this order with no catch around them. If one throws, the later ones are
        // skipped, including the back navigation.
        this.$cancelMobile.invoke();
        this.$scope.cancel();
        this.$onBack.invoke();
        return Unit.INSTANCE;
    }
}
