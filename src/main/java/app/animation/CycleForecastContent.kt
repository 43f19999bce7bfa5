/*
 * When `isPremiumMode` is true, builds the cycle-forecast screen. It fetches a
 * `TensorSniperViewModel2` from the current `ViewModelStoreOwner` and reads its forecast mode,
 * forecast visibility, long-cycle flag and events as state. It forwards these, together with the
 * plan limits and the constructor callbacks, to `ScreenComposables.showCycleForecast` inside a
 * top-start box. A remembered boolean state drives an events dialog; two remembered
 * `DialogStateLambda` instances share that state to open and dismiss it. When `isPremiumMode` is
 * false, `invoke` emits nothing.
 */
@file:OptIn(InternalComposeApi::class)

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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * All values are captured at construction and read on every composition; `planState` supplies the
 * tier, the limits and the features passed to the screen.
 */
class CycleForecastContent(val isPremiumMode: Boolean, val planState: TierInfo, val titleRoute: String, val subtitle: String, val colors: BaseIdle, val showBanner: Boolean, val onForecastClick: () -> Unit, val viewModel: C.v0_2, val onPrimaryAction: () -> Unit, val onSecondaryAction: () -> Unit, val contentRoute: String, val contentTitle: String, val navController: NavHostController, val navigationHandler: SelectionViewModel) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Nothing is emitted when the changed flags show no new input and the composer can skip.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else if (isPremiumMode) {
            val composer = p1 as Composer
            composer.startReplaceableGroup(1890788296)
            // Composition fails with `IllegalStateException` if no `ViewModelStoreOwner` is
            // available at this point.
            val owner = y1.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = k0.c_2.d(owner, composer)
            composer.startReplaceableGroup(1729797275)
            // Owners that supply default creation extras pass them on to the factory; any other
            // owner gets `CreationExtras.Empty`.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            // The model is requested by class from the owner, using the factory and extras
            // obtained above.
            val model = k0.g_2.q(TensorSniperViewModel2::class.java, owner, factory, extras, composer)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val masterCycleViewModel = model as TensorSniperViewModel2
            // The four model properties are each turned into state here, and their `.value` is
            // cast to the expected type where it is used below.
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
            composer.startReplaceableGroup(1493149841)
            // On first composition the slot holds `Composer.Empty`, so a new `false` state is
            // created and stored; later compositions get the same state back, which keeps the
            // dialog flag across recompositions.
            var dialogStateSlot = composer.rememberedValue()
            val emptySlot = Composer.Empty
            if (dialogStateSlot == emptySlot) {
                dialogStateSlot = K.q_2.E(false, K.U_2.e)
                composer.updateRememberedValue(dialogStateSlot)
            }
            val showDialog = dialogStateSlot as MutableState<Any?>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1493149888)
            // The dialog composable is called only while the shared flag is true, and it receives
            // the filtered events, which are empty for a free plan.
            if (showDialog.value as Boolean) {
                composer.startReplaceableGroup(1493150069)
                // The dismiss lambda is remembered once, so the same instance is passed on every
                // recomposition while the dialog is shown.
                var dismissSlot = composer.rememberedValue()
                if (dismissSlot == emptySlot) {
                    dismissSlot = DialogStateLambda(showDialog, 6)
                    composer.updateRememberedValue(dismissSlot)
                }
                val onDismiss = dismissSlot as Function0<*>
                composer.endReplaceableGroup()
                k0.d_2.M(events, onDismiss, composer, 56)
            }
            composer.endReplaceableGroup()
            val modifier = k0.d_2.s0(Modifier, w.L_2(3, 8))
            composer.startReplaceableGroup(733328855)
            // The box layout uses `Alignment.TopStart`, and `false` is passed as the second
            // argument.
            val measurePolicy = w.q_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = r0.i.b
            val skippableContent = p0.W_2.i(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            K.q_2.M(composer, r0.i.e, measurePolicy)
            K.q_2.M(composer, r0.i.d, localMap)
            val setCompositeKeyHash = r0.i.f
            // As in other layouts: the key hash is written on insertion or when the remembered
            // value has changed.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, skippableContent, SkippableUpdater<Any>(composer), composer, 2058660585)
            // This counts the filtered events, so it is always 0 for a free plan.
            val size = events.size
            // Example: a true long-cycle flag gives an interval of 5, and a false one gives 1.
            val interval = if (longCycleState.value as Boolean) 5L else 1L
            val forecastMode = forecastModeState.value as ForecastMode
            // A bound reference lets the screen change the forecast mode directly on the same
            // model instance.
            val onCycleForecastMode = masterCycleViewModel::onCycleForecastMode
            val showForecast = showForecastState.value as Boolean
            val title = titleRoute
            // The navigate callback captures `titleRoute`, `contentTitle` and the controller.
            val navigate = NavigateLambda(title, contentTitle, navController, 2)
            composer.startReplaceableGroup(-1179007328)
            var openSlot = composer.rememberedValue()
            if (openSlot == emptySlot) {
                // The open lambda is remembered in its own slot but wraps the same `showDialog`
                // state as the dismiss lambda, so the two act on one flag.
                openSlot = DialogStateLambda(showDialog, 7)
                composer.updateRememberedValue(openSlot)
            }
            val onOpenDialog = openSlot as Function0<*>
            composer.endReplaceableGroup()
            val selectAction = SelectionLambda(13, navigationHandler, contentTitle)
            // The plan's two limits and its features come from `planState`; the event count and
            // the interval are the values derived above.
            ScreenComposables.showCycleForecast(title, subtitle, colors, showBanner, plan.primaryLimit, plan.secondaryLimit, interval, onForecastClick, viewModel, onPrimaryAction, navigate, onSecondaryAction, forecastMode, onCycleForecastMode, showForecast, contentRoute, size, onOpenDialog, selectAction, plan.features, composer, 0, 12582912)
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
        }
    }
}
