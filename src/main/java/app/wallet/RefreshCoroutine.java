/*
 * Coroutine body that asks the WalletViewModel to start loading, but only while the observed
 * DevToolsUiState has no wallets. It never suspends and returns Unit.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends X3.j_2 implements Function2<Object, Object, Object> {
    public final WalletViewModel $vm;
    /**
     * Compose state holding the DevToolsUiState. It is read when the body runs, not when the
     * coroutine is created, so later updates are seen.
     */
    public final MutableState $state$delegate;

    public RefreshCoroutine(WalletViewModel walletViewModel, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.$vm = walletViewModel;
        this.$state$delegate = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the same view model and state holder, so each run checks the current
        // wallet list again.
        return new RefreshCoroutine(this.$vm, this.$state$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.G0(result);
        // Only start loading when no wallets are known yet
        if (((DevToolsUiState) this.$state$delegate.getValue()).wallets.isEmpty()) {
            this.$vm.startLoading();
        }
        return Unit.INSTANCE;
    }
}
