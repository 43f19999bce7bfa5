package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.animation.routeViewModel
import app.ui4.showHighlightedText
import app.wallet.ClaimDialog
import app.ui4.showResultRow
import championship.PointsOrder
import championship.ProfitOrder
import championship.ResultMode
import java.text.SimpleDateFormat
import java.util.Locale
import money.Currency
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppFontWeights
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The gmst route: the current or upcoming tournament from `/gms/gmst/state` (its entry countdown,
 * round, prize table with my totals, leaderboard head), the season's championship standings, and
 * the reward claim.
 */
object GmstScreen {
    private val screen: @Composable (Boolean) -> Unit = { isLoading -> GmstContent(routeViewModel(), isLoading) }

    /**
     * The screen as the route's content section calls it, with its composer: the section's routes,
     * loading flag, back stack and message host are the shell's; the tournament loads here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun content(routes: Any?, isLoading: Boolean, backStack: Any?, hostState: Any?, extra: Any?, composer: Composer, changed: Int) {
        (screen as ComposableLambda).invoke(isLoading, composer, 0)
    }
}

/** The tournament of [track], loaded through the standings view model's client. */
@Composable
fun GmstContent(gms: GmsViewModel, isLoading: Boolean) {
    var track by remember { mutableStateOf(CurrentOrUpcoming.CURRENT) }
    // The pairings view model holds the tab's tournament: it follows the screen's tab, and once it
    // shows that tab the state refresh loads it (a forced refresh opens the latest round).
    val pairings: PairingsViewModel = routeViewModel()
    val shownTab by pairings.tabStateFlow.collectAsState()
    LaunchedEffect(track) { if (pairings.tabStateFlow.value != track) pairings.refreshTab() }
    LaunchedEffect(shownTab, track) { if (shownTab == track) StateRefreshJob(pairings, true)() }
    val tournamentState by pairings.tournamentStateFlow.collectAsState()
    val announced by pairings.announcementStateFlow.collectAsState()
    val refreshing by pairings.refreshingStateFlow.collectAsState()
    // The SOL price in USD from the SKR rate: the prize rows show their amounts in USD once it is known.
    LaunchedEffect(pairings) { RateFetcher(pairings).fetch() }
    val usd by pairings.usdValue.collectAsState()
    LaunchedEffect(gms) { StandingsFetchCoroutine(gms).run() }
    val standings by gms.tier.collectAsState()
    val mode by gms.sort.collectAsState()
    val profitOrder by gms.action.collectAsState()
    val pointsOrder by gms.display.collectAsState()
    val shown = remember(mode) { mutableStateOf(mode) }
    val selectedRound = remember { mutableStateOf(0) }
    var claiming by remember { mutableStateOf(false) }
    if (claiming) ClaimDialog(routeViewModel()) { claiming = false }
    // The prize rows print their dates with this shared format.
    remember { SimpleDateFormat("d MMM HH:mm", Locale.getDefault()).also { dateFormat = it } }
    val body = ThemeColors.text()
    val muted = ThemeColors.textMuted()

    CompositionLocalProvider(LocalUnitStats provides UnitStats(showUsd = true, solUsd = usd)) {
    LazyColumn(Modifier.fillMaxSize().background(ThemeColors.background())) {
        item {
            Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CurrentOrUpcoming.entries.forEach { tab ->
                    renderTab(stringResource(if (tab == CurrentOrUpcoming.CURRENT) R.string.gmst_tab_current else R.string.gmst_tab_upcoming),
                        tab == track) { track = tab }
                }
                renderTab(stringResource(R.string.claim_title), false) { claiming = true }
            }
        }
        when {
            shownTab != track || (refreshing && tournamentState == null && announced == null) ->
                item { Text(stringResource(R.string.gmst_loading), Modifier.padding(14.dp), color = muted) }
            else -> {
                val state = tournamentState
                val t = state?.tournament
                item {
                    // Entries lock at the deadline; the tournament then starts.
                    EntryCountdown(t?.name ?: announced?.name, t?.startsAt ?: announced?.startsAt,
                        t?.entryDeadlineAt ?: announced?.entryDeadlineAt, t?.headline, null)
                }
                if (state == null) {
                    item { Text(stringResource(R.string.gmst_no_tournament), Modifier.padding(14.dp), color = muted) }
                } else {
                    item {
                        Text(stringResource(R.string.gmst_round_of, state.tournament.round, state.tournament.totalRounds),
                            Modifier.padding(horizontal = 14.dp), color = body, fontWeight = FontWeight.SemiBold)
                        Text(stringResource(R.string.gmst_prize_pool, Currency.formatLamports(state.prizes.poolLamports), state.prizes.entriesCounted),
                            Modifier.padding(horizontal = 14.dp), color = body)
                        if (state.prizes.locked) Text(stringResource(R.string.gmst_prizes_locked), Modifier.padding(horizontal = 14.dp), color = muted)
                    }
                    PrizeTotalsListBuilder(state.prizes, state, state.tournament.round, selectedRound) {
                        state.myTotals?.let {
                            Text(stringResource(R.string.gmst_my_rewards, Currency.formatLamports(it.rewardTotalLamports), Currency.formatLamports(it.entryFeesPaidLamports)),
                                Modifier.padding(14.dp), color = ThemeColors.accent(), fontWeight = FontWeight.SemiBold)
                        }
                    }
                    // The first commit's leaderboard (showLeaderboard): its header, the head with my row, the podium, or the
                    // champion once the tournament is finished; its list scrolls on its own, so it gets a height here.
                    item {
                        Box(Modifier.fillMaxWidth().height((56 + 36 * (state.leaderboardHead.size + 1)).coerceIn(160, 340).dp)) {
                            showLeaderboard(state, state.tournament.round, currentComposer, 0)
                        }
                    }
                }
            }
        }
        item {
            showHighlightedText(standings.season, {}, currentComposer, 0)
            Row(Modifier.padding(horizontal = 14.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                renderTab(stringResource(R.string.gmst_sort_points), mode == ResultMode.POINTS, ToggleSortAction(gms, shown, 0))
                renderTab(stringResource(R.string.gmst_sort_profit), mode == ResultMode.PROFIT, ToggleSortAction(gms, shown, 1))
                // The order within the mode (ToggleLambda): points or trophies, return or net.
                if (mode == ResultMode.POINTS) renderTab(stringResource(R.string.gmst_sort_trophies), pointsOrder == PointsOrder.TROPHIES, ToggleLambda(gms, 1))
                else renderTab(stringResource(R.string.gmst_sort_net), profitOrder == ProfitOrder.NET, ToggleLambda(gms, 0))
            }
        }
        // Each standings row through the list's slot content (ItemSlotContent).
        val rows = standings.selectRows(mode, profitOrder, pointsOrder)
        items(rows.size) { index -> ItemSlotContent(rows, {}, profitOrder, shown)(this, index) }
        item { PairingsSection(pairings, track) }
    }
    }
}

@Composable
private fun renderTab(title: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        Modifier.border(1.dp, if (selected) ThemeColors.accent() else ThemeColors.outline(), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        Text(title, color = if (selected) ThemeColors.accent() else ThemeColors.text(),
            fontWeight = if (selected) FontWeight.SemiBold else AppFontWeights.regular(currentComposer))
    }
}
