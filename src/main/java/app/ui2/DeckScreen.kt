/*
 * Draws the deck page as one lazy column fed by state flows collected from GmsStrategyViewModel
 * and SelectionViewModel, so each emission recomposes the rows that read it. Taps go back as
 * view-model calls: window chips set both tab and mode, grid slots call removeCard, and owned
 * cards and winners suggestions call addCard. Entered decks come back through windowEntries and
 * rankedDecks. The admin row and the chain scan run through SelectionViewModel, whose scan state
 * chooses which scan block shows. From top to bottom the column holds window chips, deck grid,
 * winners, enter, cards, entries, hour bar, ranking, admin tools, scan and the entry section.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import tournament.TournamentWindow2
import app.tensor.Destination
import app.bars.HourSearchBar
import app.bars.model.SearchBarOptions
import app.bars.model.SearchBarType
import app.compose.screen.DispatchingFunctionAdapter
import app.wallet.ScanStateHandler
import app.wallet.ScopeAction
import app.wallet.TabAction
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The deck route's body: the window (current or upcoming), the deck grid in threes (a tap
 * empties a slot), the owned cards strongest first (a tap puts one in the first deck that takes
 * it), entering the finished decks, and the window's entered decks.
 */
@Composable
fun DeckScreen(viewModel: GmsStrategyViewModel, selection: SelectionViewModel) {
    // The window mode sets the chips' highlight and which enterings flow is read. It also decides
    // whether the enter chip and the entry section appear.
    val mode by viewModel.tabState.collectAsState()
    val slots by viewModel.slotsState.collectAsState()
    val cards by viewModel.deckEntries.collectAsState()
    val entries by viewModel.windowEntries.collectAsState()
    val result by viewModel.enterResult.collectAsState()
    val ownership by viewModel.ownershipState.collectAsState()
    val winnersStatus by viewModel.computeStatus.collectAsState()
    val winners by viewModel.resultState.collectAsState()
    val imported by selection.importState.collectAsState()
    val scanned by selection.itemsMutable.collectAsState()
    val scan by selection.scanState.collectAsState()
    val ranked by viewModel.rankedDecks.collectAsState()
    val shownWindow by viewModel.modeState.collectAsState()
    val picks by viewModel.deckSelections.collectAsState()
    val rankCounts by viewModel.entryCounts.collectAsState()
    // This stays a State rather than being unwrapped with by, because the State object itself is
    // handed to ItemRowComposable.
    val tournament = viewModel.tournamentRepository.sharedFlow.collectAsState()
    val hour by viewModel.hourFlow.collectAsState()
    // Keyed on viewModel, the adapter is built once per view model. Calling it passes the chosen
    // hour as an Int into the view model's select through the adapter's dispatch.
    val pickHour = remember(viewModel) { DispatchingFunctionAdapter(1, viewModel, TournamentViewModel::class.java, "select", "select(I)V", 0, 14) }
    // The enterings count reads isBattle in the current window and enableSelection otherwise, so
    // the collected flow switches whenever mode changes.
    val enterings by (if (mode == TournamentWindow2.CURRENT) selection.isBattle else selection.enableSelection).collectAsState()
    // Keyed on Unit, loadCurrentTotal runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { selection.loadCurrentTotal() }
    val body = ThemeColors.text()
    val muted = ThemeColors.textMuted()
    // The filled decks and one empty deck after them.
    val shownDecks = ((slots.indexOfLast { it != null } + 3) / 3 + 1).coerceAtMost(slots.size / 3)
    LazyColumn(Modifier.fillMaxSize().background(ThemeColors.background()).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                DeckChip(stringResource(R.string.gmst_tab_current), mode == TournamentWindow2.CURRENT) { viewModel.setTab(TournamentWindow2.CURRENT); viewModel.setMode(TournamentWindow2.CURRENT) }
                DeckChip(stringResource(R.string.gmst_tab_upcoming), mode == TournamentWindow2.UPCOMING) { viewModel.setTab(TournamentWindow2.UPCOMING); viewModel.setMode(TournamentWindow2.UPCOMING) }
            }
        }
        // Traced values: with no filled slot, indexOfLast is -1 and (−1+3)/3+1 gives 1 deck; with
        // the last filled slot at index 4, (4+3)/3+1 gives 3. The result is capped at
        // slots.size/3, which keeps every slot index read below inside the list.
        items((0 until shownDecks).toList()) { deck ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.deck_number, deck + 1), color = muted, fontSize = 13.sp)
                for (index in deck * 3 until deck * 3 + 3) {
                    // An empty slot shows a dash; a tap on any slot, filled or empty, calls
                    // removeCard with that slot's index.
                    DeckChip(slots[index] ?: "\u2014", false) { viewModel.removeCard(index) }
                }
            }
        }
        // The winners allocation: its suggested decks, each put on the grid with a tap.
        item { DeckChip(stringResource(R.string.deck_winners), ownership == OwnershipMode.WINNERS) { viewModel.selectMode(if (ownership == OwnershipMode.WINNERS) OwnershipMode.ALL else OwnershipMode.WINNERS) } }
        // Suggestions appear only in WINNERS mode, and a LOCKED status puts a note above whatever
        // suggestions the result state holds.
        if (ownership == OwnershipMode.WINNERS) {
            if (winnersStatus == ComputeStatus.LOCKED) item { Text(stringResource(R.string.deck_winners_locked), color = muted, fontSize = 13.sp) }
            // A tap adds each of the suggested deck's tickers in turn through addCard, the same
            // call a tap on an owned card makes.
            items(winners) { deck -> DeckChip(deck.a.joinToString(" \u00b7 "), false) { deck.a.forEach { viewModel.addCard(it) } } }
        }
        if (mode == TournamentWindow2.UPCOMING) {
            // Entering is offered only while the upcoming window is shown.
            item { DeckChip(stringResource(R.string.deck_enter), true) { viewModel.enterDecks() } }
        }
        // No line shows until an enter has produced a result; the line then reads ok of sent, with
        // the first error after a dot when there is one.
        result?.let { r -> item { Text(stringResource(R.string.deck_entered, r.ok, r.sent) + (r.firstError?.let { " \u00b7 $it" } ?: ""), color = muted) } }
        item { Text(stringResource(R.string.deck_your_cards), color = body, fontWeight = FontWeight.SemiBold) }
        // Keying rows by ticker keeps each card row's identity when the list reorders.
        items(cards, key = { it.card.ticker }) { card ->
            Row(Modifier.fillMaxWidth().clickable { viewModel.addCard(card.card.ticker) }.padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(card.card.ticker, Modifier.weight(1f), color = body)
                // Locale.US keeps the decimal point a dot whatever the device locale; a card with
                // no power shows "--".
                Text(card.displayPower?.let { String.format(Locale.US, "%.1f", it) } ?: "--", color = muted)
                // The used count adds in-track and pending uses; for example 1 in track, 1 pending
                // and 3 held reads 2/3.
                Text("${card.usedInTrack + card.usedInPending}/${card.holdCount}", color = muted)
            }
        }
        item { Text(stringResource(R.string.deck_entries, entries.size), color = body, fontWeight = FontWeight.SemiBold) }
        // Rows are keyed by entry id, the same id a tap on withdraw passes to the view model.
        items(entries, key = { it.id }) { entry ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(entry.tickers.joinToString(" + "), Modifier.weight(1f), color = body)
                DeckChip(stringResource(R.string.deck_withdraw), false) { viewModel.withdraw(entry.id) }
            }
        }
        // The forecast hour the cards and the entered decks are ranked at, above the ranking: the hour bar, its picks through the adapter's case 14.
        item { HourSearchBar(hour, { pickHour(it) }, "", {}, SearchBarType.TYPE_B, SearchBarOptions(hourCount = viewModel.controlsRepository.maxHour + 1), null) }
        // The window's entered decks ranked by power (ItemRowComposable's first layout): a tap picks a deck, its badge drops it.
        items(ranked.size) { i ->
            val picked = remember(picks, shownWindow) { mutableStateOf<Set<Any?>>(picks[shownWindow] ?: emptySet()) }
            // The counts handed to ItemRowComposable are a HashMap copy held in a fresh mutable
            // state, rebuilt whenever rankCounts changes.
            val counts = remember(rankCounts) { mutableStateOf<Map<String?, Int?>>(HashMap(rankCounts)) }
            // ItemRowComposable returns an item lambda, which is invoked here with this lazy item
            // scope and the index. Its selection callback casts the chosen deck to CardTrio and
            // ignores the second argument.
            ItemRowComposable(0, ranked, picked, counts, tournament, { deck, _ -> viewModel.toggleSelection(deck as CardTrio) }, viewModel, emptyMap<Int?, Pair<Int, Int>>())(this, i)
        }
        // Admin tools (the server refuses others): my entered decks onto the grid, a scan of the window now.
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                DeckChip(stringResource(R.string.deck_import_mine), false) { selection.importMyDecks() }
                // The scan is sent mode.key, so it covers whichever window the chips currently
                // select.
                DeckChip(stringResource(R.string.deck_scan_now), false) { selection.adminRefreshEntries(mode.key) }
            }
            (imported as? ImportDone)?.let { Text(stringResource(R.string.deck_imported, it.imported, it.raw), color = muted) }
            (scanned as? ScanResult)?.let { Text(stringResource(R.string.deck_scanned, it.scanned, it.newRows), color = muted) }
            (scanned as? FailedResult)?.let { Text(it.message, color = muted) }
            // A negative enterings value hides this line.
            if (enterings >= 0) Text(stringResource(R.string.deck_enterings, enterings), color = muted)
        }
        // Which of this page's decks are entered, scanned on chain for the window the user picks.
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // While the scan is idle, two chips open it through ScopeAction with options 0 and
                // 1; in any other scan state only the close chip shows, and it calls dismissScan.
                if (scan == ScanIdle) {
                    DeckChip(stringResource(R.string.deck_scan), false, ScopeAction(ScanStateHandler(selection, Destination.DECKS, 0), 0))
                    DeckChip(stringResource(R.string.deck_scan_all), false, ScopeAction(ScanStateHandler(selection, Destination.DECKS, 0), 1))
                } else {
                    DeckChip(stringResource(R.string.deck_scan_close), false) { selection.dismissScan() }
                }
            }
            // Binding scan to s lets each branch smart-cast it to its state type.
            when (val s = scan) {
                is Confirmation -> {
                    // A Confirmation state shows how many decks are forced and asks for the
                    // window: current and upcoming chips pass 0 and 1 as TabAction options.
                    Text(stringResource(R.string.deck_scan_decks, s.forcedDecks.size), color = muted)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        DeckChip(stringResource(R.string.gmst_tab_current), false, TabAction(ScanStateHandler(selection, Destination.DECKS, 1), 0))
                        DeckChip(stringResource(R.string.gmst_tab_upcoming), false, TabAction(ScanStateHandler(selection, Destination.DECKS, 1), 1))
                    }
                }
                is Scanning -> Text(stringResource(R.string.deck_scanning, s.windowLabel), color = muted)
                is ScanResult2 -> {
                    // The result line gives the window, the scanned tournament's name, the
                    // register transactions scanned and how many matched the selection.
                    Text(stringResource(R.string.deck_scan_result, s.windowLabel, s.scannedTournamentName, s.registerTxsScanned, s.matchedToSelection), color = muted)
                    // The entries the scan found, under each scanned key (ComponentsKt.4's history list).
                    @Suppress("UNCHECKED_CAST")
                    (s.entriesByDeckKey as Map<String, List<api.TournamentEntryHit>>).forEach { (key, hits) -> app.ui4.drawHistoryList(key, hits) }
                }
                is ErrorState7 -> Text(s.message, color = muted)
                else -> {}
            }
        }
        // Only complete decks from the grid are handed to the entry section, whose completion
        // callback clears the slots and then refreshes everything.
        if (mode == TournamentWindow2.UPCOMING) item { app.wallet.FfylEntrySection(GmsStrategyViewModel.completeDecks(slots)) { viewModel.clearSlots(); viewModel.refreshAll() } }
    }
}

/**
 * A selected chip has an accent border and accent text; otherwise the border is muted and the text
 * is the body colour. The whole padded text is the tap target.
 */
@Composable
private fun DeckChip(label: String, selected: Boolean, onClick: () -> Unit) =
    Text(label, Modifier.border(1.dp, if (selected) ThemeColors.accent() else ThemeColors.textMuted(), RoundedCornerShape(10.dp))
        .clickable(onClick = onClick).padding(10.dp, 5.dp), color = if (selected) ThemeColors.accent() else ThemeColors.text())
