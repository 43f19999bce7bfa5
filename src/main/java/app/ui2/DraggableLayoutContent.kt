package app.ui2

import cards.PlaceholderPanel
import app.animation.BlockItem
import app.animation.EmptyItem
import app.animation.LegendItem
import kotlin.jvm.internal.Lambda
import model.EventContextState
import model.PairingFallback
import model.PlayerInRoundDisplay
import rounds.RoundPager

/** Content of the draggable layout: renders a slot according to its kind and the selected sub-tab. */
class DraggableLayoutContent(
    val viewModel: PairingsViewModel,
    val gameId: Long,
    val roundCount: Int,
    val entries: List<BoundedTimerEntry>,
    val eventState: K.b0_2<EventContextState?>,
    val tabState: K.b0_2<GmstSubTab>,
    val pairingList: K.b0_2<List<PairingDisplay>>,
    val showWon: K.b0_2<Boolean>,
    val showLost: K.b0_2<Boolean>,
    val loadState: K.b0_2<Boolean>,
    val trackState: K.b0_2<GmstTrack>,
    val trackNames: K.b0_2<Map<GmstTrack, String?>>,
    val roundIndex: K.b0_2<Int>,
    val playerList: K.b0_2<List<PlayerInRoundDisplay>>,
    val minShift: K.b0_2<Int>,
    val maxShift: K.b0_2<Int>,
    val shownRound: K.b0_2<Int>,
    val fallbackState: K.b0_2<PairingFallback?>,
    val hasPairings: K.b0_2<Boolean>,
) : Lambda<Unit>(4), (w.x_2, LegendItem, K.l_2, Int) -> Unit {
    /**
     * Renders one slot. BlockItem and EmptyItem each open their own keyed section; any other
     * LegendItem opens and closes an empty one.
     */
    override fun invoke(
        scope: w.x_2,
        item: LegendItem,
        composer: K.l_2,
        changed: Int
    ) {
        val composerImpl = composer as K.p_2
        // The item's flags sit in bits 0x70. Bits the caller already set there are kept; otherwise
        // g(item) picks 32 or 16. Example: changed 0 with g false gives dirty 16.
        val dirty = if ((changed and 0x70) == 0) {
            changed or (if (composerImpl.g(item)) 32 else 16)
        } else {
            changed
        }
        // 0x2d1 masks to 144 only when the item bits read 16 and bit 128 is set, with bits 1, 64
        // and 512 clear. Only then, and if E() is true, Q() runs and nothing below is emitted.
        if ((dirty and 0x2d1) == 144 && composerImpl.E()) {
            composerImpl.Q()
            return
        }
        // Every V(key) below is matched by exactly one s(false) on each path, empty branches
        // included. A new branch needs its own distinct key and its own closing call.
        when (item) {
            is BlockItem -> {
                composerImpl.V(1261773537)
                // This branches on the ordinal, so reordering the kind's enum constants changes
                // which panel renders.
                when (item.kind.ordinal) {
                    0 -> {
                        composerImpl.V(1261776236)
                        // With zero rounds nothing is drawn for this slot, but the V/s pair still
                        // balances.
                        if (roundCount > 0) {
                            // Column with 4dp spacing: shift controls on the pairings tab, then the round pager.
                            val arrangement = w.l_2.h(4f)
                            composerImpl.V(-483455358)
                            val modifier = W.k_2.a
                            val measurePolicy = w.w_2.a(arrangement, W.b_2.m, composerImpl)
                            composerImpl.V(-1323940314)
                            val keyHash = composerImpl.P
                            val localMap = composerImpl.o()
                            val factory = r0.i.b
                            val materializer = p0.W_2.i(modifier)
                            composerImpl.Y()
                            if (composerImpl.O) {
                                composerImpl.n(factory)
                            } else {
                                composerImpl.k0()
                            }
                            K.q_2.M(composerImpl, r0.i.e, measurePolicy)
                            K.q_2.M(composerImpl, r0.i.d, localMap)
                            val setKeyHash = r0.i.f
                            if (composerImpl.O || composerImpl.M() != keyHash) {
                                org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                            }
                            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, materializer, K.D0_2(composerImpl), composerImpl, 2058660585)
                            composerImpl.V(802555867)
                            // Shift controls appear only on the PAIRINGS sub-tab. The round pager
                            // below is drawn on every tab.
                            if (tabState.value == GmstSubTab.PAIRINGS) {
                                PairingsShiftControls(
                                    eventState.value,
                                    roundIndexOf(roundIndex),
                                    pairingList.value,
                                    minShift.value,
                                    maxShift.value,
                                    viewModel::setBattleShiftHours,
                                    viewModel::clampBattleShiftHours,
                                    composerImpl,
                                    EventContextState.`$stable` or 0x200
                                )
                            }
                            // Closes the key opened just before the tab check, whether or not the
                            // controls were drawn.
                            composerImpl.s(false)
                            val selectedRound = roundIndexOf(roundIndex)
                            val shown = shownRound.value
                            // A missing event or missing details gives 0 total rounds.
                            val totalRounds = eventState.value?.details?.totalRounds ?: 0
                            RoundPager(
                                selectedRound,
                                shown,
                                totalRounds,
                                playerList.value,
                                viewModel::setShownRound,
                                composerImpl,
                                4096
                            )
                            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                        }
                        composerImpl.s(false)
                    }
                    1 -> {
                        composerImpl.V(1261773593)
                        val event = eventState.value
                        val subTab = tabState.value
                        val pairings = pairingList.value
                        val won = showWon.value
                        val lost = showLost.value
                        val onToggleWon = viewModel::toggleShowWon
                        val onToggleLost = viewModel::toggleShowLost
                        val onSelectSubTab = viewModel::setSubTab
                        composerImpl.V(1261774182)
                        // The refresh callback is built only when M() returns K.k_2.a and is then
                        // stored with h0. Later passes reuse that first instance and the loadState
                        // it captured.
                        var remembered = composerImpl.M()
                        if (remembered === K.k_2.a) {
                            remembered = { loadState.value = true }
                            composerImpl.h0(remembered)
                        }
                        val onRefresh = remembered as () -> Unit
                        composerImpl.s(false)
                        val currentTrack = trackState.value
                        val currentTrackName = trackNames.value[GmstTrack.CURRENT]
                        val upcomingTrackName = trackNames.value[GmstTrack.UPCOMING]
                        val onSelectTrack = viewModel::setTrack
                        val selectedRound = roundIndexOf(roundIndex)
                        // The schedule and points lookups match the raw roundIndex.value, not
                        // roundIndexOf(roundIndex). A round with no match yields null start and
                        // end times and 0L points.
                        val roundStartsAt = eventState.value?.schedule?.rounds
                            ?.firstOrNull { it.number == roundIndex.value }?.startsAt
                        val roundEndsAt = eventState.value?.schedule?.rounds
                            ?.firstOrNull { it.number == roundIndex.value }?.endsAt
                        val playerPoints = playerList.value
                            .firstOrNull { it.round == roundIndex.value }?.points ?: 0L
                        EventControlPanel(
                            event,
                            subTab,
                            pairings,
                            won,
                            lost,
                            onToggleWon,
                            onToggleLost,
                            onSelectSubTab,
                            onRefresh,
                            gameId,
                            currentTrack,
                            currentTrackName,
                            upcomingTrackName,
                            onSelectTrack,
                            selectedRound,
                            roundStartsAt,
                            roundEndsAt,
                            playerPoints,
                            composerImpl,
                            EventContextState.`$stable` or 0x6000200,
                            0
                        )
                        composerImpl.s(false)
                    }
                    else -> {
                        composerImpl.V(1261778069)
                        composerImpl.s(false)
                    }
                }
                composerImpl.s(false)
            }
            EmptyItem -> {
                composerImpl.V(1261778105)
                // This branches on the GmstSubTab ordinal, so reordering its constants reroutes
                // these panels. The shift-control check above compares by value instead.
                when (tabState.value.ordinal) {
                    0 -> {
                        composerImpl.V(1261778304)
                        if (trackState.value == GmstTrack.UPCOMING) {
                            composerImpl.V(1261778383)
                            // Each field prefers the event details and falls back to fallbackState
                            // on its own. Countdown and venue have no fallback and may be null.
                            val name = eventState.value?.details?.name ?: fallbackState.value?.name
                            val startsAt = eventState.value?.details?.startsAt ?: fallbackState.value?.startsAt
                            val endsAt = eventState.value?.details?.endsAt ?: fallbackState.value?.endsAt
                            val countdown = eventState.value?.details?.countdown
                            val venue = eventState.value?.venue
                            UpcomingEventPanel(name, startsAt, endsAt, countdown, venue, composerImpl, 0)
                            composerImpl.s(false)
                        } else {
                            composerImpl.V(1261780036)
                            val tentativePairings = hasPairings.value
                            val currentRound = roundIndexOf(roundIndex)
                            // An empty pairing list passes false here, regardless of hasPairings.
                            val anyPairings = pairingList.value.isNotEmpty()
                            CurrentRoundPanel(entries, tentativePairings, currentRound, anyPairings, composerImpl, 8)
                            composerImpl.s(false)
                        }
                        composerImpl.s(false)
                    }
                    1 -> {
                        composerImpl.V(1261780597)
                        PairingsPanel(eventState.value, roundIndexOf(roundIndex), composerImpl, EventContextState.`$stable`)
                        composerImpl.s(false)
                    }
                    2 -> {
                        composerImpl.V(1261781379)
                        PlaceholderPanel(null, composerImpl, 0)
                        composerImpl.s(false)
                    }
                    3 -> {
                        composerImpl.V(1261780534)
                        EventPanel(eventState.value, composerImpl, EventContextState.`$stable`)
                        composerImpl.s(false)
                    }
                    else -> {
                        composerImpl.V(1261781411)
                        composerImpl.s(false)
                    }
                }
                composerImpl.s(false)
            }
            else -> {
                composerImpl.V(1261781421)
                composerImpl.s(false)
            }
        }
    }
}
