/*
 * Renders one slot of a draggable layout as Compose content, choosing what to draw from the kind
 * of LegendItem it receives and, for empty slots, from the selected sub-tab. The class is itself
 * the four-argument function (scope, item, composer, changed) that a layout calls for each slot.
 * All inputs are captured at construction, mostly as MutableState holders, and read inside invoke,
 * so Compose sees changes to them on the next recomposition; view-model method references are
 * passed down as callbacks. Every branch opens a replaceable group with its own key and closes it
 * before leaving, which keeps the group structure balanced whichever panel is shown. Branches are
 * picked by enum ordinal, so reordering the item kind constants or the GmstSubTab constants
 * changes which panel appears.
 */
@file:OptIn(InternalComposeApi::class)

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
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Content of the draggable layout: renders a slot according to its kind and the selected sub-tab. */
class DraggableLayoutContent(
    val viewModel: PairingsViewModel,
    val gameId: Long,
    val roundCount: Int,
    val entries: List<BoundedTimerEntry>,
    val eventState: MutableState<EventContextState?>,
    val tabState: MutableState<GmstSubTab>,
    val pairingList: MutableState<List<PairingDisplay>>,
    val showWon: MutableState<Boolean>,
    val showLost: MutableState<Boolean>,
    val loadState: MutableState<Boolean>,
    val trackState: MutableState<GmstTrack>,
    val trackNames: MutableState<Map<GmstTrack, String?>>,
    val roundIndex: MutableState<Int>,
    val playerList: MutableState<List<PlayerInRoundDisplay>>,
    val minShift: MutableState<Int>,
    val maxShift: MutableState<Int>,
    val shownRound: MutableState<Int>,
    val fallbackState: MutableState<PairingFallback?>,
    val hasPairings: MutableState<Boolean>,
) : Lambda<Unit>(4), (ColumnScope, LegendItem, Composer, Int) -> Unit {
    /**
     * Returns early when Compose reports nothing relevant changed and the composer may skip;
     * otherwise draws for BlockItem or EmptyItem and nothing for any other item. The scope
     * parameter is never read.
     */
    override fun invoke(
        scope: ColumnScope,
        item: LegendItem,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        // Bits 0x70 hold the item's change state; when the caller left them zero, the composer is
        // asked and 32 (changed) or 16 (same) is set. Example: changed = 128 with an equal item
        // gives 144, with a different item gives 160.
        val dirty = if ((changed and 0x70) == 0) {
            changed or (if (composerImpl.changed(item)) 32 else 16)
        } else {
            changed
        }
        // Skips only when the masked bits equal exactly 144 and skipping is allowed: 144 and 0x2d1
        // is 144, so that call skips, while 160 and 0x2d1 is 128, which forces the body to run.
        if ((dirty and 0x2d1) == 144 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            return
        }
        when (item) {
            is BlockItem -> {
                composerImpl.startReplaceableGroup(1261773537)
                // Kind ordinal 0 draws the round column, ordinal 1 the event control panel, and
                // any other ordinal an empty group.
                when (item.kind.ordinal) {
                    0 -> {
                        composerImpl.startReplaceableGroup(1261776236)
                        // With roundCount zero or negative, the column, shift controls and pager
                        // are all left out, and only the outer group is opened and closed.
                        if (roundCount > 0) {
                            // Column with 4dp spacing: shift controls on the pairings tab, then the round pager.
                            val arrangement = Arrangement.spacedBy(4f.dp)
                            // The column is laid out inline: its measure policy comes from the 4dp
                            // arrangement and start alignment, and the groups and reusable node
                            // opened here must be closed in the same order after the pager.
                            composerImpl.startReplaceableGroup(-483455358)
                            val modifier = Modifier
                            val measurePolicy = w.w_2.a(arrangement, Alignment.Start, composerImpl)
                            composerImpl.startReplaceableGroup(-1323940314)
                            val keyHash = composerImpl.compoundKeyHash
                            val localMap = composerImpl.currentCompositionLocalMap
                            val factory = r0.i.b
                            val materializer = p0.W_2.i(modifier)
                            composerImpl.startReusableNode()
                            // A new layout node is created only while the composer is inserting;
                            // on recomposition the existing node is reused.
                            if (composerImpl.inserting) {
                                composerImpl.createNode(factory)
                            } else {
                                composerImpl.useNode()
                            }
                            K.q_2.M(composerImpl, r0.i.e, measurePolicy)
                            K.q_2.M(composerImpl, r0.i.d, localMap)
                            val setKeyHash = r0.i.f
                            // This step runs only for a new node or when the remembered value no
                            // longer equals the current compound key hash, so it is not repeated
                            // on every recomposition.
                            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                            }
                            org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, materializer, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
                            // The shift controls sit in their own group, so showing or hiding them
                            // on a tab switch does not disturb the slots of the pager that
                            // follows.
                            composerImpl.startReplaceableGroup(802555867)
                            if (tabState.value == GmstSubTab.PAIRINGS) {
                                // The min and max shift values bound the controls, and the set and
                                // clamp callbacks go straight to the view model.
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
                            composerImpl.endReplaceableGroup()
                            val selectedRound = roundIndexOf(roundIndex)
                            val shown = shownRound.value
                            // A missing event or missing details gives the pager 0 total rounds.
                            val totalRounds = eventState.value?.details?.totalRounds ?: 0
                            // The pager gets the selected round, the shown round and the player
                            // list; round changes flow back through viewModel::setShownRound.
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
                        composerImpl.endReplaceableGroup()
                    }
                    1 -> {
                        composerImpl.startReplaceableGroup(1261773593)
                        val event = eventState.value
                        val subTab = tabState.value
                        val pairings = pairingList.value
                        val won = showWon.value
                        val lost = showLost.value
                        val onToggleWon = viewModel::toggleShowWon
                        val onToggleLost = viewModel::toggleShowLost
                        val onSelectSubTab = viewModel::setSubTab
                        composerImpl.startReplaceableGroup(1261774182)
                        // On first composition the slot holds Composer.Empty, so a lambda that
                        // sets loadState to true is stored; later recompositions get the same
                        // instance back, which gives EventControlPanel an unchanged onRefresh.
                        var remembered = composerImpl.rememberedValue()
                        if (remembered === Composer.Empty) {
                            remembered = { loadState.value = true }
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onRefresh = remembered as () -> Unit
                        composerImpl.endReplaceableGroup()
                        val currentTrack = trackState.value
                        // A track with no entry in the map passes null as its name.
                        val currentTrackName = trackNames.value[GmstTrack.CURRENT]
                        val upcomingTrackName = trackNames.value[GmstTrack.UPCOMING]
                        val onSelectTrack = viewModel::setTrack
                        val selectedRound = roundIndexOf(roundIndex)
                        // Looks up the schedule round whose number equals the raw roundIndex
                        // value; with roundIndex 3 and rounds numbered 1 to 5 this yields round
                        // 3's start, and with no match, or no event or schedule, it yields null.
                        val roundStartsAt = eventState.value?.schedule?.rounds
                            ?.firstOrNull { it.number == roundIndex.value }?.startsAt
                        val roundEndsAt = eventState.value?.schedule?.rounds
                            ?.firstOrNull { it.number == roundIndex.value }?.endsAt
                        // Points come from the first player entry for the same round; if there is
                        // none, 0L is passed.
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
                        composerImpl.endReplaceableGroup()
                    }
                    else -> {
                        composerImpl.startReplaceableGroup(1261778069)
                        composerImpl.endReplaceableGroup()
                    }
                }
                composerImpl.endReplaceableGroup()
            }
            EmptyItem -> {
                composerImpl.startReplaceableGroup(1261778105)
                // Tab ordinal 0 shows the upcoming or current panel, 1 the pairings panel, 2 a
                // placeholder, 3 the event panel, and any other ordinal an empty group.
                when (tabState.value.ordinal) {
                    0 -> {
                        composerImpl.startReplaceableGroup(1261778304)
                        // The upcoming track shows event details; any other track shows the
                        // current round panel.
                        if (trackState.value == GmstTrack.UPCOMING) {
                            composerImpl.startReplaceableGroup(1261778383)
                            // Name, start and end each fall back to fallbackState on their own
                            // whenever the event, its details or that field is null, so one panel
                            // can mix values from both sources.
                            val name = eventState.value?.details?.name ?: fallbackState.value?.name
                            val startsAt = eventState.value?.details?.startsAt ?: fallbackState.value?.startsAt
                            val endsAt = eventState.value?.details?.endsAt ?: fallbackState.value?.endsAt
                            // Countdown and venue have no fallback and stay null without an event.
                            val countdown = eventState.value?.details?.countdown
                            val venue = eventState.value?.venue
                            UpcomingEventPanel(name, startsAt, endsAt, countdown, venue, composerImpl, 0)
                            composerImpl.endReplaceableGroup()
                        } else {
                            composerImpl.startReplaceableGroup(1261780036)
                            // The panel gets two separate signals: the hasPairings flag, and
                            // whether the pairing list itself is non-empty.
                            val tentativePairings = hasPairings.value
                            val currentRound = roundIndexOf(roundIndex)
                            val anyPairings = pairingList.value.isNotEmpty()
                            CurrentRoundPanel(entries, tentativePairings, currentRound, anyPairings, composerImpl, 8)
                            composerImpl.endReplaceableGroup()
                        }
                        composerImpl.endReplaceableGroup()
                    }
                    1 -> {
                        composerImpl.startReplaceableGroup(1261780597)
                        PairingsPanel(eventState.value, roundIndexOf(roundIndex), composerImpl, EventContextState.`$stable`)
                        composerImpl.endReplaceableGroup()
                    }
                    2 -> {
                        composerImpl.startReplaceableGroup(1261781379)
                        // The placeholder is drawn with null as its first argument.
                        PlaceholderPanel(null, composerImpl, 0)
                        composerImpl.endReplaceableGroup()
                    }
                    3 -> {
                        composerImpl.startReplaceableGroup(1261780534)
                        EventPanel(eventState.value, composerImpl, EventContextState.`$stable`)
                        composerImpl.endReplaceableGroup()
                    }
                    else -> {
                        composerImpl.startReplaceableGroup(1261781411)
                        composerImpl.endReplaceableGroup()
                    }
                }
                composerImpl.endReplaceableGroup()
            }
            else -> {
                composerImpl.startReplaceableGroup(1261781421)
                composerImpl.endReplaceableGroup()
            }
        }
    }
}
