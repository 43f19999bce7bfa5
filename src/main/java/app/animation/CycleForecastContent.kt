package app.animation

import app.market.UserEvent
import app.navigation.SelectionLambda
import app.screens.NavigateLambda
import app.state.DialogStateLambda
import app.tier.Tier
import app.tier.TierInfo
import app.ui2.BaseIdle
import app.ui2.SelectionViewModel
import app.ui2.TensorSniperViewModel2
import xyz.elmetor.gibmemestrategist.schemes.ForecastMode
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CycleForecastContent(val isPremiumMode: Boolean, val planState: TierInfo, val titleRoute: String, val subtitle: String, val colors: BaseIdle, val showBanner: Boolean, val onForecastClick: () -> Unit, val viewModel: C.v0_2, val onPrimaryAction: () -> Unit, val onSecondaryAction: () -> Unit, val contentRoute: String, val contentTitle: String, val navController: A1.J_2, val navigationHandler: SelectionViewModel) : (K.l_2, Int) -> Unit {

    override fun invoke(p1: K.l_2, p2: Int) {
        // Nothing is emitted when the p2 bits masked by 0xb equal 2 and the composer reports it
        // can skip. Nothing is emitted in non-premium mode either.
        if ((p2 and 0xb) == 2 && (p1 as K.p_2).E()) {
            p1.Q()
        } else if (isPremiumMode) {
            val composer = p1 as K.p_2
            composer.V(1890788296)
            val owner = y1.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = k0.c_2.d(owner, composer)
            composer.V(1729797275)
            // Owners of the k_2 type supply their own extras. Any other owner falls back to
            // x1.a_2.b.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val model = k0.g_2.q(TensorSniperViewModel2::class.java, owner, factory, extras, composer)
            composer.s(false)
            composer.s(false)
            val masterCycleViewModel = model as TensorSniperViewModel2
            val forecastModeState = K.q_2.q(masterCycleViewModel.forecastMode, composer)
            val showForecastState = K.q_2.q(masterCycleViewModel.showForecast, composer)
            val longCycleState = K.q_2.q(masterCycleViewModel.longCycle, composer)
            val eventsState = K.q_2.q(masterCycleViewModel.events, composer)
            val plan = planState
            // Non-free plans get the sale and accepted-bid events
            val events: List<*> = if (plan.tier != Tier.FREE) {
                (eventsState.value as List<*>).filter {
                    val event = it as UserEvent
                    event.type == "SALE" || event.type == "BID_ACCEPTED"
                }
            } else {
                emptyList<Any?>()
            }
            composer.V(1493149841)
            var dialogStateSlot = composer.M()
            val emptySlot = K.k_2.a
            // The slot is read back and checked against the empty sentinel, so the dialog flag is
            // created once and survives recomposition.
            if (dialogStateSlot == emptySlot) {
                dialogStateSlot = K.q_2.E(false, K.U_2.e)
                composer.h0(dialogStateSlot)
            }
            val showDialog = dialogStateSlot as K.b0_2
            composer.s(false)
            composer.V(1493149888)
            // The dialog is composed only while the flag is true. Its dismiss lambda and the open
            // lambda below share this one flag.
            if (showDialog.value as Boolean) {
                composer.V(1493150069)
                var dismissSlot = composer.M()
                if (dismissSlot == emptySlot) {
                    dismissSlot = DialogStateLambda(showDialog, 6)
                    composer.h0(dismissSlot)
                }
                val onDismiss = dismissSlot as Function0<*>
                composer.s(false)
                k0.d_2.M(events, onDismiss, composer, 56)
            }
            composer.s(false)
            val modifier = k0.d_2.s0(W.k_2.a, w.L_2(3, 8))
            composer.V(733328855)
            val measurePolicy = w.q_2.c(W.b_2.a, false, composer)
            composer.V(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.o()
            val constructor = r0.i.b
            val skippableContent = p0.W_2.i(modifier)
            composer.Y()
            // O selects between building the node with constructor and reusing the existing one.
            if (composer.O) {
                composer.n(constructor)
            } else {
                composer.k0()
            }
            K.q_2.M(composer, r0.i.e, measurePolicy)
            K.q_2.M(composer, r0.i.d, localMap)
            val setCompositeKeyHash = r0.i.f
            // The key hash is written again on insert, or when the stored value no longer matches.
            if (composer.O || composer.M() != compositeKeyHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, skippableContent, K.D0_2(composer), composer, 2058660585)
            val size = events.size
            // A long cycle uses an interval of 5, and any other cycle uses 1.
            val interval = if (longCycleState.value as Boolean) 5L else 1L
            val forecastMode = forecastModeState.value as ForecastMode
            val onCycleForecastMode = masterCycleViewModel::onCycleForecastMode
            val showForecast = showForecastState.value as Boolean
            val title = titleRoute
            val navigate = NavigateLambda(title, contentTitle, navController, 2)
            composer.V(-1179007328)
            var openSlot = composer.M()
            if (openSlot == emptySlot) {
                openSlot = DialogStateLambda(showDialog, 7)
                composer.h0(openSlot)
            }
            val onOpenDialog = openSlot as Function0<*>
            composer.s(false)
            val selectAction = SelectionLambda(13, navigationHandler, contentTitle)
            // The positional arguments must keep this exact order to match showCycleForecast.
            ScreenComposables.showCycleForecast(title, subtitle, colors, showBanner, plan.primaryLimit, plan.secondaryLimit, interval, onForecastClick, viewModel, onPrimaryAction, navigate, onSecondaryAction, forecastMode, onCycleForecastMode, showForecast, contentRoute, size, onOpenDialog, selectAction, plan.features, composer, 0, 12582912)
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
        }
    }
}
