/*
 * Composables for the market screen's bid controls. BidButton is the shared outlined tap target.
 * PriceCountForm keeps the price and count text and passes them on only once they parse as
 * positive numbers. BidOnBoardRow and MyBidControls open that form to place or edit a bid and
 * close it after a submit. BidStatus collects the view model's three bid flows (placing, editing,
 * cancelling) and shows one line for each recognised state, plus a deposit button while placing
 * reports a margin shortfall.
 */
package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.market.UserBid
import money.Currency
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

// The market screen's bid controls (place, edit and cancel, scopes), called from ToolsScreen.

@Composable
private fun BidButton(text: String, onClick: () -> Unit) {
    // The border comes before clickable and padding in the chain, so the tap area and the padding
    // lie inside the rounded outline.
    Text(text, Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(10.dp)).clickable(onClick = onClick).padding(10.dp, 5.dp),
        color = ThemeColors.accent(), fontSize = 13.sp)
}

/** Price (SOL) and count fields; [onSubmit] gets them once both parse. */
@Composable
private fun PriceCountForm(price0: String, count0: String, extra: @Composable () -> Unit, submit: String, onSubmit: (Double, Int) -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes. price0 and count0 only
    // seed the first composition, so later changes to them leave the fields as they are.
    var price by rememberSaveable { mutableStateOf(price0) }
    var count by rememberSaveable { mutableStateOf(count0) }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(price, { price = it }, Modifier.weight(1f), label = { Text(stringResource(R.string.bid_price)) },
                singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
            OutlinedTextField(count, { count = it }, Modifier.width(90.dp), label = { Text(stringResource(R.string.bid_count)) },
                singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            extra()
            BidButton(submit) {
                // A comma becomes a dot, so "1,25" parses as 1.25.
                val p = price.replace(',', '.').toDoubleOrNull()
                val c = count.toIntOrNull()
                // A blank, unparsable, zero or negative value makes the tap do nothing, with no
                // message. For example, "1,25" and "3" give onSubmit(1.25, 3), while a count of
                // "0" is ignored.
                if (p != null && p > 0.0 && c != null && c > 0) onSubmit(p, c)
            }
        }
    }
}

/** A board row's Bid control: a collection or trait bid on [ticker] at a price for a count of cards. */
@Composable
fun BidOnBoardRow(viewModel: TensorSniperViewModel, ticker: String) {
    // open switches between the lone Bid button and the form. trait chooses the bid's scope and
    // starts as a collection bid.
    var open by rememberSaveable { mutableStateOf(false) }
    var trait by rememberSaveable { mutableStateOf(false) }
    if (!open) {
        BidButton(stringResource(R.string.bid_action)) { open = true }
        return
    }
    // The form starts with an empty price and a count of 1.
    PriceCountForm("", "1", {
        BidButton(stringResource(if (trait) R.string.bid_scope_trait else R.string.bid_scope_collection)) { trait = !trait }
    }, stringResource(R.string.bid_place)) { price, count ->
        // The bid dialog's submit (PriceInputHandler): a trait bid names the row's ticker, a collection bid its collection.
        val collections = viewModel.tensorRepository._listings.value
        // When listings are loaded, the row's ticker is resolved to a collection name; otherwise
        // the ticker itself is used as the name.
        val name = collections?.resolveTicker(ticker) ?: ticker
        // When no loaded collection has that name, a CollectionType is built from the name alone.
        val collection = collections?.collections?.firstOrNull { it.name == name } ?: CollectionType(name, "", 0)
        // Fresh state holders are created on each submit, so the handler keeps nothing between
        // taps. It is invoked straight away with the price as text and the count.
        PriceInputHandler(trait, null, viewModel, mutableStateOf(""), mutableStateOf(0), mutableStateOf(false),
            mutableStateOf(collection), mutableStateOf(setOf(ticker)))(price.toString(), count)
        // The form closes as soon as the handler is called, whatever it reports; the outcome
        // appears in BidStatus.
        open = false
    }
}

/** One of my bids: the top competing bid and floor of its scope, and its Edit and Cancel controls. */
@Composable
fun MyBidControls(viewModel: TensorSniperViewModel, bid: UserBid) {
    val scopes by viewModel.scopeCacheFlow.collectAsState()
    // Scopes are keyed by the bid's state address. With no cached entry, both figures show "--".
    val scope = scopes[bid.bidStatePda]
    // The top competing bid is highestCompetingExt if present, else the largest Long among the
    // trait amounts; entries that are not Longs are skipped.
    val top = scope?.highestCompetingExt ?: scope?.competingTraitAmountsExt?.mapNotNull { it as? Long }?.maxOrNull()
    var editing by rememberSaveable { mutableStateOf(false) }
    Text(stringResource(R.string.bid_scope_line, top?.let { Currency.formatLamports(it) } ?: "--", scope?.topBid?.let { Currency.formatLamports(it) } ?: "--"),
        color = ThemeColors.textSubtle(), fontSize = 12.sp)
    if (editing) {
        // The edit form is seeded with the bid's formatted price and with its cap as the count.
        PriceCountForm(Currency.formatLamports(bid.priceLamports), bid.cap.toString(), {}, stringResource(R.string.bid_save)) { price, count ->
            viewModel.editBid(bid, price, count)
            editing = false
        }
    } else {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            BidButton(stringResource(R.string.bid_edit)) { editing = true }
            BidButton(stringResource(R.string.bid_cancel)) { viewModel.cancelBid(bid) }
        }
    }
}

/** My bids' header controls and the state of the last bid placed, edited or cancelled. */
@Composable
fun BidStatus(viewModel: TensorSniperViewModel, bids: List<UserBid>) {
    val placing by viewModel.errorDialogFlow.collectAsState()
    val editing by viewModel.edit_result.collectAsState()
    val cancelling by viewModel.watchFlow.collectAsState()
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only the first five bids' scopes are refreshed.
        BidButton(stringResource(R.string.bid_scopes_refresh)) { viewModel.refreshBidScopes(bids.take(5).map { it.bidStatePda }) }
    }
    // Each flow yields at most one line, so up to three lines can show together, in the order
    // place, edit, cancel.
    for (state in listOf(placing, editing, cancelling)) {
        val text = when (state) {
            is ConfirmingState4 -> stringResource(R.string.bid_confirming, state.label ?: "")
            is ConfirmingState3 -> stringResource(R.string.bid_confirming, state.label)
            is SubmittedResult2 -> stringResource(R.string.bid_sent, state.label)
            is SubmittedState2 -> stringResource(R.string.bid_sent, state.label)
            is PlacedStateResult -> stringResource(if (state === editing) R.string.bid_updated else R.string.bid_placed, state.label)
            is Cancelled -> stringResource(R.string.bid_cancelled, state.label)
            is MarginShortfall -> stringResource(R.string.bid_margin, Currency.formatLamports(state.shortfallLamports))
            is ErrorState5 -> state.message
            is ErrorResult5 -> state.message
            is ErrorResult2 -> state.message
            else -> null
        }
        // States not listed above map to null and show nothing.
        if (text != null) Text(text, color = ThemeColors.text(), fontSize = 13.sp)
    }
    // The margin dialog's confirm (Callback case 23): the same bid again, depositing what the margin is short of.
    (placing as? MarginShortfall)?.let { shortfall -> BidButton(stringResource(R.string.bid_margin_deposit)) { Callback(23, viewModel)(shortfall) } }
}
