/*
 * Builds the store tab's selling controls as one lazy-list item: a List form for each held ticker,
 * my listings with delist and edit-price actions, an undercut reprice preview and a status line
 * for each running job. MarketListingControls collects the view model's flows and recomposes when
 * any of them changes. Each button calls a view-model action or launches a coroutine in
 * viewModelScope, and the outcome comes back through those same flows as a state that a matching
 * when-block draws. Listing goes through listWithPrechecks, whose warning lives in the local
 * precheck state.
 */
package app.ui2

import app.ui4.LadderResults
import app.ui4.ListingCard
import app.ui4.showResultDialog
import app.ui4.showTimeDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import money.Currency
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The store tab's listing jobs: a List form on each held card, an undercut reprice of my listings and a Delist
 * with its confirm step on each of them.
 */
fun LazyListScope.marketListingItems(viewModel: TensorSniperViewModel) {
    // The fixed key lets the remembered state inside this single item (typed form text, the open
    // card) survive updates to the surrounding list.
    item(key = "market-listing") { MarketListingControls(viewModel) }
}

@Composable
private fun MarketListingControls(viewModel: TensorSniperViewModel) {
    val held by viewModel.tensorSharedFlow.collectAsState()
    val listings by viewModel.walletSource.collectAsState()
    val request by viewModel.mutableFlow.collectAsState()
    val notice by viewModel.noticeStateFlow.collectAsState()
    val cancel by viewModel.cancelListingState.collectAsState()
    val delist by viewModel.cancelFlow.collectAsState()
    val preview by viewModel.listEditState.collectAsState()
    val edit by viewModel.orderMutableFlow.collectAsState()
    val batch by viewModel.editState.collectAsState()
    val competing by viewModel.competingListingsFlow.collectAsState()
    val priceEdit by viewModel.priceEditFlow.collectAsState()
    // Holds the listing whose edit-price dialog is open. The dialog also needs priceEdit to be
    // PriceEditOpen, so dismissing through the view model hides it even while this stays set.
    var editing by remember { mutableStateOf<app.market.UserListing?>(null) }
    // The mint of the one expanded listing card; null means every card is collapsed.
    var expanded by remember { mutableStateOf<String?>(null) }
    val checks by viewModel.priceStateFlowMutable.collectAsState()
    // Starts at the empty popup state, which no branch of ListingPrecheck matches, so nothing
    // shows until listWithPrechecks stores a running step or a warning here.
    val precheck = remember { mutableStateOf<Any?>(app.wallet.EmptyPopupState.INSTANCE) }
    // The undercut preview reads the competing listings of each listed ticker.
    LaunchedEffect(listings) { listings.mapNotNull { it.ticker }.forEach { viewModel.tensorRepository.loadCompetingListings(it) } }
    val body = ThemeColors.text()
    val muted = ThemeColors.textMuted()
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(R.string.market_sell), color = body, fontWeight = FontWeight.SemiBold)
        // Only tickers with a positive count get a form. remember(ticker) resets a row to an empty
        // price and 7 days whenever a different ticker comes to sit at its position.
        held.filter { it.value > 0 }.forEach { (ticker, count) ->
            var price by remember(ticker) { mutableStateOf("") }
            var days by remember(ticker) { mutableStateOf("7") }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.market_held, ticker, count), Modifier.weight(1f), color = muted)
                MarketField(price, stringResource(R.string.market_price_sol)) { price = it }
                MarketField(days, stringResource(R.string.market_days)) { days = it }
                MarketButton(stringResource(R.string.market_list)) {
                    // Text that does not parse becomes 0: a blank price is sent as 0.0 SOL and
                    // blank days as 0. Against any positive floor, 0.0 is below it, so the
                    // below-floor warning comes first.
                    listWithPrechecks(viewModel, precheck, ticker, price.toDoubleOrNull() ?: 0.0, days.toIntOrNull() ?: 0)
                }
            }
        }
        // One precheck state serves every ticker, so pressing List on another row replaces a
        // warning still on screen.
        ListingPrecheck(precheck.value)
        // These whens have no else branch, so any other state (such as idle) draws nothing here.
        when (val r = request) {
            is Submitted -> Text(stringResource(R.string.market_listing_submitted, r.label), color = muted)
            is ListedState -> Text(stringResource(R.string.market_listed, r.label), color = ThemeColors.positive())
            is AllListedResult -> Text(r.message, color = ThemeColors.negative())
            is ErrorResult4 -> Text(r.message, color = ThemeColors.negative())
        }
        (notice as? NoticeError)?.let { Text(it.message, color = ThemeColors.negative()) }
        // Each listing appears twice: as its card and as a plain row with Delist and Edit price. A
        // tap toggles the card, while a long press only opens it.
        listings.forEach { listing ->
            // My listing's card: its rank and spread among the ticker's competing listings; a tap opens its details and actions.
            ListingCard(listing, emptyMap(), expanded == listing.mint, false, false,
                onClick = { expanded = if (expanded == listing.mint) null else listing.mint },
                onLongPress = { expanded = listing.mint },
                onToggleCopySelection = {},
                onEdit = { editing = listing; viewModel.openPriceEdit(listing.mint, ticker = listing.ticker) },
                onRemove = { viewModel.startCancelListing(listing.mint, listing.ticker) },
                onRefreshStatus = { viewModel.listings.refresh() },
                // The last offer check of this listing (scanCheckCoroutine): Sell names its best offer.
                sellPrice = (checks[listing.mint] as? app.market.ListingCheckResult)?.bestBidLamports,
                onSell = { listing.ticker?.let(viewModel::sellToBestOffer) },
                onDetails = { expanded = null },
                checkResult = checks[listing.mint] as? app.market.ListingCheckResult, onForceCancel = null, tensorSniperViewModel = viewModel)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(listing.ticker ?: listing.mint, Modifier.weight(1f), color = muted)
                MarketButton(stringResource(R.string.market_delist)) { viewModel.startCancelListing(listing.mint, listing.ticker) }
                MarketButton(stringResource(R.string.market_edit_price)) { editing = listing; viewModel.openPriceEdit(listing.mint, ticker = listing.ticker) }
            }
        }
        // By hand: the listing's edit-price dialog; its confirm edits the listing at the typed price.
        editing?.takeIf { priceEdit is PriceEditOpen }?.let { listing ->
            showTimeDialog(listing, null, { price ->
                viewModel.dismissPriceEdit()
                // The view model's edit state is dismissed first, which closes the dialog before
                // the listing is sent at the typed price.
                SubmitListingAction(viewModel, listing, price)()
            }, viewModel::dismissPriceEdit)
        }
        if (listings.isNotEmpty()) {
            // Asks for a preview covering every listed mint at the Milli tier; the result comes
            // back through listEditState as a ListEditPreview.
            MarketButton(stringResource(R.string.market_undercut)) { viewModel.previewListEdit(listings.map { it.mint }, UndercutTier.Milli) }
        }
        (preview as? ListEditPreview)?.let { p ->
            p.accepted.forEach { e ->
                Text(stringResource(R.string.market_reprice, e.ticker, Currency.formatLamports(e.currentPriceLamports), Currency.formatLamports(e.newPriceLamports)), color = body)
                // The ticker's competing listings against the new price, my listing marked.
                LadderResults(emptySet(), e.newPriceLamports, competing[e.ticker], e.mint)
            }
            // A skipped listing is named by the first six characters of its mint, followed by the
            // reason.
            p.skipped.forEach { Text("${it.mint.take(6)}: ${it.reason}", color = muted) }
            if (p.accepted.isNotEmpty()) {
                MarketButton(stringResource(R.string.market_apply_prices)) {
                    // Apply prices launches one EditCardCoroutine per accepted edit and converts
                    // lamports to SOL by dividing by 1e9, so 1_500_000_000 becomes 1.5. Apply
                    // batch instead launches a single SubmitEditCoroutine that carries all
                    // accepted edits.
                    p.accepted.forEach { e -> viewModel.viewModelScope.launch { EditCardCoroutine(viewModel, e.mint, e.newPriceLamports / 1e9, e.ticker).run() } }
                }
                MarketButton(stringResource(R.string.market_apply_batch)) {
                    viewModel.viewModelScope.launch { SubmitEditCoroutine(viewModel, p.accepted, ArrayList(p.accepted)).run() }
                }
            }
        }
        // The single-listing edit's progress; its result dialog, just below, shows for every state
        // except LoadingState.
        when (val e = edit) {
            is SubmittedSignature -> Text(stringResource(R.string.market_edit_submitted, e.label), color = muted)
            is Confirming -> Text(stringResource(R.string.market_edit_confirming, e.label), color = muted)
            is Edited -> Text(stringResource(R.string.market_repriced, e.label), color = ThemeColors.positive())
            is LabeledError -> Text(e.message, color = ThemeColors.negative())
        }
        // The edit's result dialog, with the signature it carries; Close clears the edit state (DialogCallbackReference id 19).
        edit.takeIf { it !is LoadingState }?.let { showResultDialog(it, DialogCallbackReference(viewModel, 19)) }
        // The batch edit's progress: how many mints are still confirming, then how many were
        // edited.
        when (val b = batch) {
            is ConfirmingState -> Text(stringResource(R.string.market_batch_confirming, b.mints.size), color = muted)
            is EditedState -> Text(stringResource(R.string.market_batch_edited, b.editedCount), color = ThemeColors.positive())
            is ErrorResult -> Text(b.message, color = ThemeColors.negative())
        }
        // startCancelListing leads to this confirm row; Yes sends the delist and Keep dismisses
        // it, and only a failure shows text instead.
        when (val c = cancel) {
            is CancelListingConfirm -> Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.market_delist_confirm, c.ticker), Modifier.weight(1f), color = body)
                MarketButton(stringResource(R.string.market_delist_yes)) { viewModel.confirmCancelListing() }
                MarketButton(stringResource(R.string.market_delist_keep)) { viewModel.dismissCancelListing() }
            }
            is CancelListingFailed -> Text(c.message, color = ThemeColors.negative())
        }
        // The delist's progress after confirmation, from submitted through confirming to delisted,
        // or the error message.
        when (val d = delist) {
            is Submitted3 -> Text(stringResource(R.string.market_delist_submitted, d.label), color = muted)
            is Confirming4 -> Text(stringResource(R.string.market_delist_confirming, d.label), color = muted)
            is DelistedItem -> Text(stringResource(R.string.market_delisted, d.label), color = ThemeColors.positive())
            is ScanError -> Text(d.message, color = ThemeColors.negative())
            is DelistFailed -> Text(d.message, color = ThemeColors.negative())
        }
    }
}

/**
 * A hint label above a 72dp single-line text field. The caller owns the text and receives every
 * change through onChange.
 */
@Composable
private fun MarketField(value: String, hint: String, onChange: (String) -> Unit) {
    val body = ThemeColors.text()
    Column {
        Text(hint, color = ThemeColors.textMuted())
        BasicTextField(value, onChange, Modifier.width(72.dp).border(1.dp, ThemeColors.textMuted(), RoundedCornerShape(8.dp)).padding(6.dp),
            textStyle = TextStyle(color = body), cursorBrush = SolidColor(body), singleLine = true)
    }
}

/**
 * Bordered accent text used as a button; the click area includes the padding because clickable
 * comes before padding in the chain.
 */
@Composable
private fun MarketButton(label: String, onClick: () -> Unit) {
    Text(label, Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(10.dp)).clickable(onClick = onClick).padding(10.dp, 5.dp), color = ThemeColors.accent())
}
