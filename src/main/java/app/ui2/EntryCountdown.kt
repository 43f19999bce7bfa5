/*
 * Collects the pairings view model's state flows as Compose state and derives a side-filtered
 * entry list, an emphasis level and a visible row count from them. It then restyles the current
 * scheme style and hands everything to PairingsScreenContent under that style. Two more view
 * models run beside it: the countdown restarts when the round number or phase changes, and live
 * updates are stopped when the screen leaves composition. The pairings model also hears when the
 * round number or end time changes. Info dialog visibility is local state shared with the content.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cardimage.CardImage
import app.countdown.CountdownViewModel
import app.dialogs.InfoDialog
import app.format.formatChange
import app.gmst.logic.sideOf
import app.gmst.model.EntryKind
import app.gmst.model.PairingSide
import kotlin.math.ceil
import xyz.elmetor.gibmemestrategist.schemes.LocalSchemeStyle
import xyz.elmetor.gibmemestrategist.schemes.SchemeColors
import xyz.elmetor.gibmemestrategist.schemes.SchemeDimens
import xyz.elmetor.gibmemestrategist.schemes.SchemeFonts
import xyz.elmetor.gibmemestrategist.schemes.SchemeShapes

/**
 * Defaults to null, and nothing here provides a value for it.
 */
val LocalPairingsScope: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }

@Composable
fun renderSchemeScreen(
    scheme: List<Any>,
    arrowsEnabled: Boolean,
    seedRequest: (Any) -> Unit,
    onStateStringChanged: (String) -> Unit,
    viewModel: PairingsViewModel = viewModel(),
) {
    // The Unit key means load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.load() }
    val selectedTab = viewModel.selectedTab.collectAsState()
    val tournament = viewModel.tournament.collectAsState()
    val pairings = viewModel.pairings.collectAsState()
    val entries = viewModel.entries.collectAsState()
    val roadmap = viewModel.roadmap.collectAsState()
    val championship = viewModel.championship.collectAsState()
    val championshipRanks = viewModel.championshipRanks.collectAsState()
    val leaderboard = viewModel.leaderboard.collectAsState()
    val leaderboardScope = viewModel.leaderboardScope.collectAsState()
    val showLeft = viewModel.showLeft.collectAsState()
    val showRight = viewModel.showRight.collectAsState()
    val runStatus = viewModel.runStatus.collectAsState()
    val selectedPlayer = viewModel.selectedPlayer.collectAsState()
    val infoText = viewModel.infoText.collectAsState()

    // Recomputed only when the entries or either side flag changes. Shared entries follow sideOf:
    // true counts as left, false counts as right, and null is always kept. For example, with
    // showLeft false and showRight true, a LEFT_OPEN entry is dropped while a SHARED_CLOSE entry
    // whose side is null stays.
    val visibleEntries =
        remember(entries.value, showLeft.value, showRight.value) {
            entries.value.filter { entry ->
                when (entry.kind) {
                    EntryKind.LEFT_OPEN, EntryKind.LEFT_CLOSE -> showLeft.value
                    EntryKind.RIGHT_OPEN, EntryKind.RIGHT_CLOSE -> showRight.value
                    EntryKind.SHARED_OPEN, EntryKind.SHARED_CLOSE ->
                        when (sideOf(entry)) {
                            true -> showLeft.value
                            false -> showRight.value
                            null -> true
                        }
                }
            }
        }
    // This state is not keyed, so it survives recomposition but resets to hidden when the screen
    // leaves composition.
    val infoDialogVisible = remember { mutableStateOf(false) }

    val countdownViewModel: CountdownViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    val tick = countdownViewModel.tick.collectAsState()
    val liveUpdates: LiveUpdatesViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    // Calls stop when the screen is disposed or when a different live-updates instance replaces
    // this one.
    DisposableEffect(liveUpdates) { onDispose { liveUpdates.stop() } }

    val roundNumber = tournament.value?.currentRound?.number
    val roundPhase = tournament.value?.currentRound?.phase
    // Keyed on number and phase only, so a change to endsAt alone does not restart the countdown.
    LaunchedEffect(roundNumber, roundPhase) { countdownViewModel.restart() }
    val roundEndsAt = tournament.value?.currentRound?.endsAt
    // Passes the whole tournament value as read when the effect launches. The key is number and
    // end time, not phase.
    LaunchedEffect(roundNumber, roundEndsAt) { viewModel.onRoundChanged(tournament.value) }

    // With no tick yet, the countdown reads as zero milliseconds.
    val countdownMillis = tick.value?.millis ?: 0L
    // Emphasis is 2 on the pairings tab and 1 on the leaderboard tab, but only while the run
    // status is CURRENT. Every other case gives 0.
    val emphasis =
        if (runStatus.value == RunStatus.CURRENT) {
            if (selectedTab.value == PairingsTab.PAIRINGS) {
                2
            } else if (selectedTab.value == PairingsTab.LEADERBOARD) {
                1
            } else {
                0
            }
        } else {
            0
        }
    val fontScale = LocalDensity.current.fontScale
    // Tabs other than championship, roadmap and leaderboard grow with the font scale, never below 5.
    val visibleRows =
        if (
            selectedTab.value != PairingsTab.CHAMPIONSHIP &&
                selectedTab.value != PairingsTab.ROADMAP &&
                selectedTab.value != PairingsTab.LEADERBOARD
        ) {
            // A font scale of 1.3 gives ceil(6.5) = 7 rows, while 0.85 gives ceil(4.25) = 5.
            ceil(5 * fontScale).toInt().coerceAtLeast(5)
        } else {
            // Championship, roadmap and leaderboard always show 3 rows, whatever the font scale.
            3
        }
    val baseStyle = LocalSchemeStyle.current
    // Rebuilt only when the base style, emphasis or row count changes, so children do not get a
    // new style object on every recomposition.
    val style =
        remember(baseStyle, emphasis, visibleRows) {
            baseStyle.withEmphasis(emphasis).withVisibleRows(visibleRows)
        }
    // Descendants that read LocalSchemeStyle get the restyled value, which is also passed directly
    // as a parameter.
    CompositionLocalProvider(LocalSchemeStyle provides style) {
        PairingsScreenContent(
            scheme,
            style,
            arrowsEnabled,
            seedRequest,
            onStateStringChanged,
            selectedTab,
            runStatus,
            entries,
            viewModel,
            countdownMillis,
            emphasis,
            visibleEntries,
            tournament,
            showLeft,
            showRight,
            infoDialogVisible,
            infoText,
            pairings,
            leaderboard,
            championship,
            championshipRanks,
            leaderboardScope,
            selectedPlayer,
            roadmap,
        )
    }
    // The content receives the same visibility holder, so it can open the dialog. The dismiss
    // callback closes it again.
    if (infoDialogVisible.value) {
        InfoDialog({ infoDialogVisible.value = false }, null)
    }
}
