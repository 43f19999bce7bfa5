package app.wallet;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

/**
 * Starts the first wallet load. State is read through the delegate when the body runs, not when
 * the coroutine is created.
 */
public final class RefreshCoroutine extends X3.j_2 implements e4.e_2 {
    public final WalletViewModel $vm;
    public final MutableState $state$delegate;

    public RefreshCoroutine(WalletViewModel walletViewModel, MutableState state, V3.e_2 continuation) {
        super(2, continuation);
        this.$vm = walletViewModel;
        this.$state$delegate = state;
    }

    @Override
    public final V3.e_2 create(Object value, V3.e_2 continuation) {
        return new RefreshCoroutine(this.$vm, this.$state$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshCoroutine) create((CoroutineScope) scope, (V3.e_2) continuation)).invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W3.a_2 coroutineSingletons = W3.a_2.COROUTINE_SUSPENDED;
        a.a_2.G0(result);
        // Only start loading when no wallets are known yet
        if (((DevToolsUiState) this.$state$delegate.getValue()).wallets.isEmpty()) {
            // A relaunch after wallets have arrived does nothing, so a filled list is never
            // reloaded from here.
            this.$vm.startLoading();
        }
        return Q3.n_2.a;
    }
}
