/*
 * Two composable functions call the Compose Composer API directly instead of relying on the
 * @Composable plugin, so every startRestartGroup or startReplaceableGroup must be closed before
 * endRestartGroup, and the remembered-value slots are read back in the same order on each
 * recomposition. showHistoryList picks one of three outputs from its loaded flag and row count,
 * and otherwise shows a sorted lazy list. showRoundScreen obtains a PairingsViewModel from the
 * current ViewModelStoreOwner and keeps a remembered toggle and a per-tournament scroll state. It
 * then provides a MoneyUnitValue through compositionKey to the content it builds.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui2

import androidx.compose.foundation.layout.FillElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.blocks.ItemsContentLambda
import app.cardimage.ComposeContentLambda
import app.cells.PrizesContentLambda
import app.cells.RestartLambda
import app.gmst.model.Badge
import app.gmst.model.DeckPairing
import app.gmst.model.LeaderRow
import app.gmst.model.MatchState
import app.gmst.model.Medal
import app.gmst.model.PairingSide
import app.gmst.model.RunStatus
import app.gmst.model.State as GmstState
import app.history.HistoryItemsLambda
import app.layout.LayoutLocals
import app.sorting.SortComparator
import app.status.PairingStyles
import java.text.SimpleDateFormat
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.LinearEasing
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras

/** Provides the bid display settings to the round screen content. */
lateinit var compositionKey: ProvidableCompositionLocal<Any?>

lateinit var dateFormat: SimpleDateFormat

fun showHistoryList(
    rows: List<*>,
    loaded: Boolean,
    battle: Int,
    mine: Boolean,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-22034473)
    composerImpl.startReplaceableGroup(-469310486)
    // While not loaded, one call with the fill element stands in for the list, and the function
    // returns through this branch's own updateScope.
    if (!loaded) {
        w.q_2.a(androidx.compose.foundation.layout.c_2.c, composerImpl, 6)
        composerImpl.endReplaceableGroup()
        // Each branch closes its replaceable group before endRestartGroup and registers a lambda
        // that carries the same arguments plus a branch number (0, 1 or 2).
        composerImpl.endRestartGroup()?.updateScope(HistoryListLambda(rows, loaded, battle, mine, changed, 0) as (Composer, Int) -> Unit)
    } else {
        composerImpl.endReplaceableGroup()
        composerImpl.startReplaceableGroup(-469310004)
        if (rows.isEmpty()) {
            // The mine flag selects which of two numeric arguments is passed for the empty-list
            // caption.
            drawCaption(k0.g_2.o(composerImpl, if (mine) 2131690176 else 2131690177), composerImpl, 0)
            composerImpl.endReplaceableGroup()
            composerImpl.endRestartGroup()?.updateScope(HistoryListLambda(rows, loaded, battle, mine, changed, 1) as (Composer, Int) -> Unit)
        } else {
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(-469308201)
            // The sorted copy is cached in the slot and rebuilt only on the first composition or
            // when composer.changed(rows) reports a different list.
            val rowsChanged = composerImpl.changed(rows)
            var sorted = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (rowsChanged || sorted === empty) {
                sorted = rows.sortedWith(SortComparator(24))
                composerImpl.updateRememberedValue(sorted)
            }
            val sortedRows = sorted as List<*>
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(-469307318)
            // a new list state, scrolled to the top, whenever the battle changes
            val battleChanged = ((changed and 0x380) xor 0x180) > 256 && composerImpl.changed(battle) || (changed and 0x180) == 256
            var listState = composerImpl.rememberedValue()
            if (battleChanged || listState === empty) {
                listState = LazyListState(0, 0)
                composerImpl.updateRememberedValue(listState)
            }
            val scroll = listState as LazyListState
            composerImpl.endReplaceableGroup()
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            // Side padding is reduced by 7 and then clamped at zero on the next call. For example,
            // 16 gives 9, and 4 gives -3, which becomes 0.
            val sidePadding = (composerImpl.consume(LayoutLocals.LocalSidePadding) as Dp).value - 7
            // The remembered scroll state, the clamped padding, 6 dp spacing and
            // HistoryItemsLambda over the sorted rows all go into this single call.
            k1.i.b(fill, scroll,
                androidx.compose.foundation.layout.a_2.a(Dp(sidePadding).coerceAtLeast(Dp(0f)).value,
                    0.0f, 13), false, Arrangement.spacedBy(6f.dp), null, null, false, HistoryItemsLambda(13, sortedRows), composerImpl, 24582, 232)
            composerImpl.endRestartGroup()?.updateScope(HistoryListLambda(rows, loaded, battle, mine, changed, 2) as (Composer, Int) -> Unit)
        }
    }
}

fun showRoundScreen(state: GmstState?, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1678974795)
    // When the caller left state's bits (0xe) unset, this checks state itself: 4 means changed and
    // 2 means same. For example, changed=0 with an equal state gives dirty=2.
    val dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
    // Bit 0 is clear and state is known to be the same (dirty and 0xb == 2), so an
    // already-skipping composer jumps past the body.
    if ((dirty and 0xb) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceableGroup(1689925843)
        // A null state shows a caption and returns early with its own restart lambda (tag 2), so
        // the endRestartGroup at the bottom is not reached.
        if (state == null) {
            drawCaption(k0.g_2.o(composerImpl, 2131690187), composerImpl, 0)
            composerImpl.endReplaceableGroup()
            composerImpl.endRestartGroup()?.updateScope(GmstStateLambda(state, changed, 2) as (Composer, Int) -> Unit)
            return
        }
        composerImpl.endReplaceableGroup()
        val prizes = state.prizes
        val lastRound = state.tournament.lastRound
        composerImpl.startReplaceableGroup(1890788296)
        // A missing ViewModelStoreOwner is an error, not a fallback, and composition fails with
        // this message.
        val owner = y1.b_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = k0.c_2.d(owner, composerImpl)
        composerImpl.startReplaceableGroup(1729797275)
        // Owners that supply default creation extras pass them on to ViewModel creation. Other
        // owners pass CreationExtras.Empty.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val viewModel = k0.g_2.q(PairingsViewModel::class.java, owner, factory, extras, composerImpl)
        composerImpl.endReplaceableGroup()
        composerImpl.endReplaceableGroup()
        val vm = viewModel as PairingsViewModel
        val usdValue = K.q_2.q(vm.usdValue, composerImpl)
        K.I_2.b(composerImpl, HomeLoadLauncher(vm, null), Unit)
        composerImpl.startReplaceableGroup(1689927547)
        var remembered = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // This slot has no key, so the state is created once with true as its first argument and
        // then survives every later recomposition.
        if (remembered === empty) {
            remembered = K.q_2.E(true, K.U_2.e)
            composerImpl.updateRememberedValue(remembered)
        }
        val vivid = remembered as MutableState<Any?>
        composerImpl.endReplaceableGroup()
        val tournamentId = state.tournament.id
        composerImpl.startReplaceableGroup(1689929834)
        // The scroll position restarts at item 0 whenever the tournament id differs from the one
        // compared in the previous composition.
        val idChanged = composerImpl.changed(tournamentId)
        var listState = composerImpl.rememberedValue()
        if (idChanged || listState === empty) {
            listState = LazyListState(0, 0)
            composerImpl.updateRememberedValue(listState)
        }
        val scroll = listState as LazyListState
        composerImpl.endReplaceableGroup()
        val prizesContent = S.g_2.b(composerImpl, -1462859954, PrizesContentLambda(13, prizes, vivid))
        // A new MoneyUnitValue is built on each pass from the toggle and the current USD value,
        // and either of these may be null.
        val display = MoneyUnitValue(vivid.value as Boolean?, usdValue.value as Double?)
        // The provided display value wraps the content lambda, which captures the scroll state,
        // prizes, state, last round, toggle and prize content.
        K.q_2.a(compositionKey.a(display),
            S.g_2.b(composerImpl, -1275051019, ComposeContentLambda(scroll, prizes, state, lastRound, vivid, prizesContent)),
            composerImpl, 48)
    }
    composerImpl.endRestartGroup()?.updateScope(GmstStateLambda(state, changed, 1) as (Composer, Int) -> Unit)
}
