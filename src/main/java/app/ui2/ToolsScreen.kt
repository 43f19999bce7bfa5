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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.market.TensorBoardRow
import money.Currency
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The tools route's body (the store tab): my listings and my bids, refreshed on demand, and the
 * market board (floor and listed count per card), loaded on opening, on the market view model (binding 11); with the
 * main view model [main], the oracle's switch.
 */
@Composable
fun ToolsScreen(viewModel: TensorSniperViewModel, main: TensorSniperViewModel2? = null) {
    val board by viewModel.boardFlow.collectAsState()
    val listings by viewModel.walletSource.collectAsState()
    val bids by viewModel.userBidsFlow.collectAsState()
    // The board (below my listings and bids) loads when the screen opens, with the balances and the collections (a collection bid names its own).
    LaunchedEffect(viewModel) {
        viewModel.tensorRepository.loadBoard(viewModel.tensorRepository.currentTrade.value)
        viewModel.tensorRepository.reloadCollections()
        // The account's counts and the listing stats (ComposableRelay) read the balances.
        viewModel.tensorRepository.loadBalances()
    }
    val balances by viewModel.tensorFlowD.collectAsState()
    val refreshing by viewModel.tensorRepository.refreshing.collectAsState()
    val refreshed by viewModel.tensorFlowE.collectAsState()
    val refreshNote by viewModel.tensorRepository.statusMessage.collectAsState()
    val fills by viewModel.fills.collectAsState()
    val events by viewModel.tensorRepository.userEvents.collectAsState()
    val body = ThemeColors.text()
    val muted = ThemeColors.textMuted()
    var trade by remember { mutableStateOf<Pair<TensorBoardRow, Boolean>?>(null) }
    var tab by rememberSaveable { mutableStateOf(TensorTab.TENSOR_SNIPER) }
    MarketTradeDialog(viewModel, trade) { trade = null }
    LazyColumn(Modifier.fillMaxSize().background(ThemeColors.background()).padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.tools_market), Modifier.weight(1f), color = body, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                // The oracle's switch: whether a session is open and the bank left; CacheRefresher opens or closes it.
                main?.let { m ->
                    val account by m.tierFlow.collectAsState()
                    Text(stringResource(if (account.isOracleActive) R.string.tools_oracle_on else R.string.tools_oracle_off, account.oracleMinutesRemaining),
                        Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(10.dp)).clickable { m.viewModelScope.launch { CacheRefresher(m).refresh() } }
                            .padding(10.dp, 5.dp), color = ThemeColors.accent())
                }
                Text(stringResource(R.string.tools_refresh), Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(10.dp))
                    .clickable { viewModel.refreshAll(); viewModel.tensorRepository.refresh() }.padding(10.dp, 5.dp), color = ThemeColors.accent())
            }
            // The market refresh's progress, then its note (a failure or shortfall) or its count.
            (if (refreshing) stringResource(R.string.tools_refreshing) else refreshNote ?: refreshed?.let { stringResource(R.string.tools_refreshed, it.listingsUpserted) })
                ?.let { Text(it, color = muted, fontSize = 13.sp) }
            fills.forEach { Text(stringResource(R.string.tools_bid_filled, it), color = ThemeColors.positive()) }
            // My cards the mirror reports sold, each with its price.
            events.filter { it.kind == "sold" }.forEach { app.ui4.drawSaleRow(it) }
        }
        item { MarketTabs(viewModel, tab) { tab = it } }
        // The swap tab takes the page's place under the tab row.
        if (tab == TensorTab.SWAP) return@LazyColumn
        item { Text(stringResource(R.string.tools_my_listings, listings.size), color = body, fontWeight = FontWeight.SemiBold) }
        items(listings, key = { "listing-" + it.mint }) { listing ->
            Text("${listing.ticker ?: listing.mint} \u00b7 ${Currency.formatLamports(listing.priceLamports)} SOL", color = muted)
        }
        marketListingItems(viewModel)
        item { Text(stringResource(R.string.tools_my_bids, bids.size), color = body, fontWeight = FontWeight.SemiBold) }
        item { BidStatus(viewModel, bids) }
        items(bids, key = { "bid-" + it.bidStatePda }) { bid ->
            Text("${bid.tickers.joinToString(" + ")} \u00b7 ${Currency.formatLamports(bid.priceLamports)} SOL \u00b7 ${bid.filledCount}/${bid.cap}", color = muted)
            MyBidControls(viewModel, bid)
        }
        item { if (bids.isNotEmpty()) BidWatcherControls(bids) }
        items(board, key = { "board-" + it.ticker }) { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(row.ticker, Modifier.weight(1f), color = body)
                Text(row.floorLamports?.let { Currency.formatLamports(it) + " SOL" } ?: "--", color = muted, fontSize = 13.sp)
                Text(stringResource(R.string.tools_listed, row.numListed ?: 0), color = muted, fontSize = 13.sp)
                MarketRowControls(row) { r, sell -> trade = r to sell }
            }
            BidOnBoardRow(viewModel, row.ticker)
        }
        // The account's counts and my listings' stats close the page.
        balances?.let { shown -> item { ComposableRelay(0, shown, listings); ComposableRelay(1, shown, listings) } }
    }
}
