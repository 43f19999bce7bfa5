package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.gmst.model.GmstDeckPairing
import app.gmst.model.GmstPairingSide
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The round pairings of the GMST screen's tournament ([track]) on the pairings view model (binding 5):
 * on the current tournament its rounds (a tap loads that round), on the upcoming one its decks;
 * each deck in its pairing card (showPlayerCard).
 */
@Composable
fun PairingsSection(vm: PairingsViewModel, track: CurrentOrUpcoming) {
    val tab by vm.tabStateFlow.collectAsState()
    val items by vm.resolvedCount.collectAsState()
    val page by vm.pageStateFlow.collectAsState()
    val more by vm.hasNextPage.collectAsState()
    val busy by vm.resolvingStateFlow.collectAsState()
    val rounds by vm.pairingsRepository.state.collectAsState()
    val state by vm.tournamentStateFlow.collectAsState()
    // The view model switches between its two tabs; the screen's tab decides which one is shown.
    LaunchedEffect(track) { if (vm.tabStateFlow.value != track) vm.refreshTab() }
    Column(Modifier.fillMaxWidth().padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(R.string.gmst_pairings), Modifier.padding(top = 14.dp), color = ThemeColors.text(), fontWeight = FontWeight.SemiBold)
        if (tab == CurrentOrUpcoming.CURRENT) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The first commit's round pager (drawPagedList): the rounds up to the tournament's last
                // battle round, a tap loads that round (Callback 0), and a running tournament's live
                // round is marked and opened.
                val roundCount = PairingsViewModel.resolveCount(state?.tournament, PairingsTab.PAIRINGS)
                drawPagedList(state, 0, items, page, roundCount, Callback(0, vm), Callback(0, vm), currentComposer, 0)
                if (more) PairingsChip(stringResource(R.string.gmst_pairings_next), false) { vm.selectPage(page + 1) }
            }
        }
        val decks = (if (tab == CurrentOrUpcoming.UPCOMING) items else rounds["${tab.track}#$page"].orEmpty()).filterIsInstance<GmstDeckPairing>()
        when {
            // Each deck's card (the first commit's showPlayerCard): its cards, the pairing row, the opponent's cards or a placeholder.
            decks.isNotEmpty() -> decks.forEach { deck -> showPlayerCard(deck, currentComposer, 0) }
            busy -> Text(stringResource(R.string.gmst_loading), color = ThemeColors.textMuted())
            else -> Text(stringResource(R.string.gmst_pairings_none), color = ThemeColors.textMuted())
        }
    }
}

/** A pairing side's owner, under the name the pairing row (drawPairRow) reads it by. */
val GmstPairingSide.label: String get() = owner

/** A pairing side's deck power, under the name the pairing row reads it by. */
val GmstPairingSide.amount: Double? get() = power

@Composable
private fun PairingsChip(title: String, selected: Boolean, onClick: () -> Unit) =
    Text(title, Modifier.border(1.dp, if (selected) ThemeColors.accent() else ThemeColors.outline(), RoundedCornerShape(8.dp))
        .clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (selected) ThemeColors.accent() else ThemeColors.text())
