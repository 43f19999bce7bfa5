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

/**
 * The leaderboard of a run: once the tournament is finished a champion header with the
 * winner's name, otherwise the ranked rows in a lazy list.
 */
@Suppress("UNCHECKED_CAST")
fun showLeaderboard(state: GmstState?, round: Int, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1775045913)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(round)) 32 else 16)
    }
    // Skips the body only when neither state nor round has changed (the bits 2 and 16) and the
    // composer allows skipping.
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val rows = state?.rows ?: emptyList()
        composerImpl.startReplaceableGroup(-706286935)
        if (rows.isEmpty()) {
            drawCaption(k0.g_2.o(composerImpl, 2131690171), composerImpl, 0)
            composerImpl.endReplaceableGroup()
            // An empty leaderboard shows only the caption, registers a restart with the same
            // arguments and returns before the column is built.
            composerImpl.endRestartGroup()?.updateScope(LeaderboardLambda(state, round, changed, 0) as (Composer, Int) -> Unit)
            return
        }
        composerImpl.endReplaceableGroup()
        val pinned = state?.pinnedRow
        composerImpl.startReplaceableGroup(-706285933)
        val rowsChanged = composerImpl.changed(rows) or composerImpl.changed(pinned)
        var sortedRows = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // Recomputed only when rows or the pinned row change, or on first composition, when
        // nothing is remembered yet.
        if (rowsChanged || sortedRows === empty) {
            // the pinned row joins the list unless a row with the same player is already there
            sortedRows = if (pinned == null) {
                rows
            } else {
                (rows + pinned).distinctBy { it.playerId }.sortedWith(SortComparator(21))
            }
            composerImpl.updateRememberedValue(sortedRows)
        }
        val sortedList = sortedRows as List<LeaderRow>
        composerImpl.endReplaceableGroup()
        val lastRound = state?.tournament?.lastRound ?: 0
        val finished = state?.tournament?.status == RunStatus.FINISHED
        // Only rounds strictly before the last one count, e.g. lastRound 5 gives rounds 1 to 4. A
        // missing tournament gives lastRound 0, so this is always false.
        val showRounds = round in 1 until lastRound
        composerImpl.startReplaceableGroup(-706282144)
        // The (dirty and 0x70) test is true when round has changed, so a new round rebuilds the
        // lines even if the rows are the same.
        val linesChanged = ((dirty and 0x70) == 32) or composerImpl.changed(sortedList) or composerImpl.changed(showRounds)
        var lines = composerImpl.rememberedValue()
        if (linesChanged || lines === empty) {
            val firstRound = round <= 1
            val stats = sortedList.map { row ->
                val noRounds = row.fightRounds.isEmpty()
                // Without fightRounds, both fought and left fall back to fightCount.
                val fought = if (!noRounds) row.fightRounds.count { it >= 1 } else row.fightCount.toInt()
                // For example, fightRounds [0, 1, 2, 3] with round 2 of 5 gives fought 3 (entries
                // >= 1) and left 2 (entries >= 2). In round 0 or 1, left equals fought.
                val left = if (noRounds) {
                    row.fightCount.toInt()
                } else if (firstRound) {
                    fought
                } else if (showRounds) {
                    row.fightRounds.count { it >= round }
                } else {
                    row.fightCount.toInt()
                }
                PlayerLine(row, left, fought, !noRounds && !firstRound)
            }
            val order = ComparatorLambda(1, ComparatorLambda(2, SortComparator(22)))
            // the first three rows with a positive count get the podium medals and badges
            lines = stats.sortedWith(order).mapIndexed { index, line ->
                val place = if (index >= 3 || line.left <= 0) -1 else index
                val medal = when (place) {
                    0 -> Medal.GOLD
                    1 -> Medal.SILVER
                    2 -> Medal.BRONZE
                    else -> null
                }
                // A YOU badge is kept even on the podium, but the row still gets its medal.
                val badge = if (line.row.badge != Badge.YOU) {
                    when (place) {
                        0 -> Badge.GOLD
                        1 -> Badge.SILVER
                        2 -> Badge.BRONZE
                        else -> Badge.PLAIN
                    }
                } else {
                    Badge.YOU
                }
                // The placing is the 1-based position in sorted order, whether or not the row has
                // a medal.
                PlayerLine(LeaderRow.withPlacing(line.row, index + 1, badge, medal), line.left, line.fought, line.showRounds)
            }
            composerImpl.updateRememberedValue(lines)
        }
        val lineList = lines as List<PlayerLine>
        composerImpl.endReplaceableGroup()
        val sidePadding = (composerImpl.consume(LayoutLocals.LocalSidePadding) as Dp).value
        val header = S.g_2.b(composerImpl, 1517128928, GmstStateLambda(state, round, 0))
        val modifier = Modifier
        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
        composerImpl.startReplaceableGroup(-483455358)
        val measurePolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val compoundHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val factory = r0.i.b
        val content = p0.W_2.i(fill)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = r0.i.e
        K.q_2.M(composerImpl, setMeasurePolicy, measurePolicy)
        val setLocals = r0.i.d
        K.q_2.M(composerImpl, setLocals, localMap)
        val setHash = r0.i.f
        // The compound hash is written only when inserting or when the stored value differs.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(compoundHash, composerImpl, compoundHash, setHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        if (finished) {
            composerImpl.startReplaceableGroup(1259813442)
            i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, sidePadding))
            header.invoke(composerImpl, 6)
            val rowModifier = w.x_2.b(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f))
            val centerAlignment = Alignment.CenterHorizontally
            val center = Arrangement.Center
            composerImpl.startReplaceableGroup(-483455358)
            val innerPolicy = w.w_2.a(center, centerAlignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val innerHash = composerImpl.compoundKeyHash
            val innerLocals = composerImpl.currentCompositionLocalMap
            val innerContent = p0.W_2.i(rowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            K.q_2.M(composerImpl, setMeasurePolicy, innerPolicy)
            K.q_2.M(composerImpl, setLocals, innerLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != innerHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(innerHash, composerImpl, innerHash, setHash)
            }
            innerContent.invoke(SkippableUpdater<Any>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            val trophy = g4.a_2.A0()
            val title = k0.g_2.o(composerImpl, 2131690182)
            val accent = AppColors.accent(composerImpl)
            I.L_2.b(trophy, title, androidx.compose.foundation.layout.c_2.l(modifier, 42f), accent, composerImpl, 384, 0)
            i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 3f))
            val championName = state?.tournament?.championName
            val caption: String
            // A null or blank champion name falls back to the same string used as the trophy
            // title.
            if (championName != null && !championName.isBlank()) {
                composerImpl.startReplaceableGroup(-1965728077)
                caption = k0.g_2.n(2131690163, arrayOf<Any?>(championName), composerImpl)
                composerImpl.endReplaceableGroup()
            } else {
                composerImpl.startReplaceableGroup(-1965728148)
                caption = k0.g_2.o(composerImpl, 2131690182)
                composerImpl.endReplaceableGroup()
            }
            I.E1_2.b(caption, null, AppColors.muted(composerImpl), f3.b_2.L0(scaleFactor(composerImpl)), null, null,
                null, 0L, null, TextAlign.Center, 0L, 0, false, 1, 0, null, null, composerImpl, 0, 3072, 122354)
            // The winner is the first entry of state.rows as given, not of the sorted list. rows
            // cannot be empty here because the empty case returned above.
            val winnerName = rows.first().displayName
            val winnerColor = AppColors.accent(composerImpl)
            val winnerSize = f3.b_2.L0(scaleFactor(composerImpl))
            I.E1_2.b(winnerName, null, winnerColor, winnerSize, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 0L, 0, false, 1, 0,
                null, null, composerImpl, 0, 3072, 122322)
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
            composerImpl.endReplaceableGroup()
        } else {
            composerImpl.startReplaceableGroup(1259816559)
            k1.i.b(fill, null, androidx.compose.foundation.layout.a_2.a(sidePadding, 0.0f, 13), false, null, null, null, false,
                ItemsContentLambda(17, lineList, header), composerImpl, 6, 250)
            composerImpl.endReplaceableGroup()
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
    }
    composerImpl.endRestartGroup()?.updateScope(LeaderboardLambda(state, round, changed, 1) as (Composer, Int) -> Unit)
}

/**
 * A pairing card: its background pulses while the match is executing and its border
 * follows the outcome. The own side, the pair row and the opponent's side (or a
 * placeholder while there is none) are stacked in a column.
 */
fun showPlayerCard(pairing: DeckPairing, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1166915389)
    val dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(pairing)) 4 else 2) or changed else changed
    // Skips only when the pairing is unchanged and the composer allows skipping.
    if ((dirty and 0xb) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val statusColor = PairingStyles.statusColor(pairing.status, composerImpl)
        val outcome = PairingStyles.outcome(pairing)
        val executing = pairing.status == MatchState.EXECUTING
        composerImpl.startReplaceableGroup(552550332)
        val pulse: Float
        if (!executing) {
            // When the match is not executing, the fill uses a fixed 0.55, which lies between the
            // bounds 0.33 and 0.77 passed for the executing case.
            pulse = 0.55f
        } else {
            pulse = (s.d_2.e(s.d_2.n("gmstExecutingPulse", composerImpl, 0), 0.33f.coerceIn(0.0f, 1.0f),
                0.77f.coerceIn(0.0f, 1.0f), s.d_2.m(s.d_2.p(2000, 0, LinearEasing, 2), 2, 4), "gmstExecutingPulseMix",
                composerImpl, 28680, 0).value as Number).toFloat()
        }
        composerImpl.endReplaceableGroup()
        val modifier = Modifier
        val padded = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 1f, 3)
        val cardFill = AppColors.cardFill(outcome, pulse, composerImpl)
        val background = androidx.compose.foundation.a_2.b(padded, cardFill, AppShapes.card(composerImpl))
        val borderWidth = AppDimens.borderWidth(composerImpl)
        // A win or loss uses its own border color. An undecided pairing keeps the status color.
        val borderColor = when (outcome) {
            true -> {
                composerImpl.startReplaceableGroup(911445030)
                val color = AppColors.win(composerImpl)
                composerImpl.endReplaceableGroup()
                color
            }
            false -> {
                composerImpl.startReplaceableGroup(911445085)
                val color = AppColors.loss(composerImpl)
                composerImpl.endReplaceableGroup()
                color
            }
            null -> {
                composerImpl.startReplaceableGroup(911445124)
                composerImpl.endReplaceableGroup()
                statusColor
            }
        }
        val bordered = k0.g_2.c(background, borderWidth, borderColor, AppShapes.card(composerImpl))
        composerImpl.startReplaceableGroup(-483455358)
        val measurePolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val compoundHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val factory = r0.i.b
        val content = p0.W_2.i(bordered)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        K.q_2.M(composerImpl, r0.i.e, measurePolicy)
        K.q_2.M(composerImpl, r0.i.d, localMap)
        val setHash = r0.i.f
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(compoundHash, composerImpl, compoundHash, setHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        val away = pairing.away
        composerImpl.startReplaceableGroup(-789251052)
        val status = pairing.status
        // The equal-stake note appears only while the match is starting or executing and both
        // sides have a stake. The Doubles are compared exactly.
        if (status == MatchState.STARTING || status == MatchState.EXECUTING) {
            val opponent = pairing.away
            if (opponent != null) {
                val homeStake = pairing.home.stake
                if (homeStake != null) {
                    val homeValue: Double = homeStake
                    val awayStake = opponent.stake
                    // both sides hold the same stake
                    if (awayStake != null && homeValue == awayStake) {
                        val text = k0.g_2.o(composerImpl, 2131690174)
                        val color = AppColors.muted(composerImpl)
                        val size = f3.b_2.L0(scaleFactor(composerImpl))
                        val weight = AppTypography.emphasis(composerImpl)
                        I.E1_2.b(text, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 4f, 7), color, size,
                            null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 48, 0, 131024)
                    }
                }
            }
        }
        composerImpl.endReplaceableGroup()
        val home = pairing.home
        val stableFlags = PairingSide.`$stable`
        // The home side gets the outcome as is.
        renderRoundRows(home, outcome, outcome, composerImpl, stableFlags)
        // stableFlags fills the slot of each of the two side arguments, hence the shift by 3.
        drawPairRow(pairing.home, away, outcome, composerImpl, (stableFlags shl 3) or stableFlags)
        if (away == null) {
            composerImpl.startReplaceableGroup(-789249315)
            drawPanel(composerImpl, 0)
            composerImpl.endReplaceableGroup()
        } else {
            composerImpl.startReplaceableGroup(-789249269)
            // The away side gets the inverted outcome. A null outcome stays null.
            renderRoundRows(away, outcome?.not(), outcome, composerImpl, stableFlags)
            composerImpl.endReplaceableGroup()
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
    }
    composerImpl.endRestartGroup()?.updateScope(RestartLambda(changed, 20, pairing) as (Composer, Int) -> Unit)
}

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
    // Until the rows are loaded, only the full-size placeholder is shown and a restart is
    // registered.
    if (!loaded) {
        w.q_2.a(androidx.compose.foundation.layout.c_2.c, composerImpl, 6)
        composerImpl.endReplaceableGroup()
        composerImpl.endRestartGroup()?.updateScope(HistoryListLambda(rows, loaded, battle, mine, changed, 0) as (Composer, Int) -> Unit)
    } else {
        composerImpl.endReplaceableGroup()
        composerImpl.startReplaceableGroup(-469310004)
        if (rows.isEmpty()) {
            // The empty caption differs for the player's own history and for everyone else's.
            drawCaption(k0.g_2.o(composerImpl, if (mine) 2131690176 else 2131690177), composerImpl, 0)
            composerImpl.endReplaceableGroup()
            composerImpl.endRestartGroup()?.updateScope(HistoryListLambda(rows, loaded, battle, mine, changed, 1) as (Composer, Int) -> Unit)
        } else {
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(-469308201)
            val rowsChanged = composerImpl.changed(rows)
            var sorted = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // The sorted copy is kept until the rows change.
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
            // The list sits 7 closer to the edges than other content. The padding is floored at 0
            // two lines below, so a side padding of 5 gives 0, not -2.
            val sidePadding = (composerImpl.consume(LayoutLocals.LocalSidePadding) as Dp).value - 7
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
    val dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
    if ((dirty and 0xb) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceableGroup(1689925843)
        // Without a state, only the caption is shown and a restart is registered before any view
        // model is looked up.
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
        val owner = y1.b_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = k0.c_2.d(owner, composerImpl)
        composerImpl.startReplaceableGroup(1729797275)
        // An owner with default creation extras supplies them. Any other owner uses the fallback
        // extras.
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
        // The flag is created once with true and then survives recomposition. It is shared by the
        // prizes content, the screen content and the display settings.
        if (remembered === empty) {
            remembered = K.q_2.E(true, K.U_2.e)
            composerImpl.updateRememberedValue(remembered)
        }
        val vivid = remembered as MutableState<Any?>
        composerImpl.endReplaceableGroup()
        val tournamentId = state.tournament.id
        composerImpl.startReplaceableGroup(1689929834)
        val idChanged = composerImpl.changed(tournamentId)
        var listState = composerImpl.rememberedValue()
        // A new list state, scrolled to the top, is made whenever the tournament id changes, so
        // switching tournaments does not keep the old scroll.
        if (idChanged || listState === empty) {
            listState = LazyListState(0, 0)
            composerImpl.updateRememberedValue(listState)
        }
        val scroll = listState as LazyListState
        composerImpl.endReplaceableGroup()
        val prizesContent = S.g_2.b(composerImpl, -1462859954, PrizesContentLambda(13, prizes, vivid))
        // The flag and the USD value are read at this composition and may be null. The result is
        // provided to the content below through compositionKey.
        val display = MoneyUnitValue(vivid.value as Boolean?, usdValue.value as Double?)
        K.q_2.a(compositionKey.a(display),
            S.g_2.b(composerImpl, -1275051019, ComposeContentLambda(scroll, prizes, state, lastRound, vivid, prizesContent)),
            composerImpl, 48)
    }
    // Registers this screen to restart with the same state and change flags.
    composerImpl.endRestartGroup()?.updateScope(GmstStateLambda(state, changed, 1) as (Composer, Int) -> Unit)
}
