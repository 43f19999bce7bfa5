package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.market.ListingCheckResult
import app.market.TensorBoardRow
import app.ui4.offerCacheStatus
import money.Currency
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * A board row's trade controls on the tools route: Buy at the floor (onConfirmSnipe) and, for a
 * held card, Sell to its best offer (sellToBestOffer); each opens a dialog that follows the job.
 */
@Composable
fun MarketRowControls(row: TensorBoardRow, open: (TensorBoardRow, Boolean) -> Unit) {
    TradeButton(stringResource(R.string.market_buy)) { open(row, false) }
    if ((row.holdingsCount ?: 0) > 0) TradeButton(stringResource(R.string.market_sell_offer)) { open(row, true) }
}

/**
 * The open trade dialog: [trade] is the row and whether it sells. The screen holds it, so that the
 * dialog outlives the row's lazy item when the row scrolls away.
 */
@Composable
fun MarketTradeDialog(viewModel: TensorSniperViewModel, trade: Pair<TensorBoardRow, Boolean>?, closeDialog: () -> Unit) {
    val (row, selling) = trade ?: return
    if (!selling) {
        val state by viewModel.confirmStateFlowView.collectAsState()
        val floor = row.floorLamports?.let { Currency.formatLamports(it) } ?: "--"
        val done = state is SnipeSucceeded || state is SnipeFailed
        TradeDialog(
            row.ticker,
            when (val s = state) {
                is SnipeSubmitting -> stringResource(R.string.market_buy_quoting)
                is SnipeSigning -> stringResource(R.string.market_wallet_signing)
                is SnipeConfirming -> stringResource(R.string.market_confirming)
                is SnipeSucceeded -> stringResource(R.string.market_bought, row.ticker)
                is SnipeFailed -> stringResource(R.string.market_failed, s.message)
                else -> stringResource(R.string.market_buy_ask, row.ticker, floor)
            },
            confirm = if (state is SnipeIdle) ({ viewModel.onConfirmSnipe(row.ticker) }) else null,
            close = if (state is SnipeIdle || done) ({ viewModel.dismissSnipe(); closeDialog() }) else null,
        )
    } else {
        val pending by viewModel.pendingFlow.collectAsState()
        val context = LocalContext.current
        val alert by viewModel.alertStateFlow.collectAsState()
        val offer = row.bestBid?.amountLamports?.let { Currency.formatLamports(it) } ?: "--"
        val done = pending is SoldState || pending is ErrorState2 || pending is DelistedSellAborted || alert is AlertError
        TradeDialog(
            row.ticker,
            when (val p = pending) {
                is ConfirmingState2 -> stringResource(R.string.market_confirming)
                is SoldState -> stringResource(R.string.market_sold, row.ticker)
                is ErrorState2 -> stringResource(R.string.market_failed, p.message)
                is DelistedSellAborted -> stringResource(R.string.market_failed, p.message)
                is ConfirmTwoStep -> stringResource(R.string.market_sell_listed, Currency.formatLamports(p.bidAmountLamports ?: 0L)) + offerWarning(viewModel, p.mint)
                else -> (alert as? AlertError)?.let { stringResource(R.string.market_failed, it.message) }
                    ?: stringResource(R.string.market_sell_ask, row.ticker, offer)
            },
            confirm = if (pending == null && alert !is AlertError) ({ viewModel.sellToBestOffer(row.ticker) }) else null,
            close = if (pending == null || done || pending is ConfirmTwoStep) ({ viewModel.dismissSell(); closeDialog() }) else null,
            // The two-step's own content: its offer price and the button that delists and sells.
            extra = (pending as? ConfirmTwoStep)?.let { step -> { SettingsContentLambda(0, step, viewModel).invoke() } }
                // A card to withdraw from the game wallet first: the notice opens gib.meme, which ends it.
                ?: (alert as? AlertError)?.let { { TradeButton(stringResource(R.string.market_open_gib_meme)) { OpenGibMemeAction(context, viewModel, 0)(); closeDialog() } } },
        )
    }
}

/** The cache-age warning of [mint]'s offer check (offerCacheStatus), on a line of its own; empty while the check is fresh. */
@Composable
private fun offerWarning(viewModel: TensorSniperViewModel, mint: String): String {
    val checks by viewModel.priceStateFlowMutable.collectAsState()
    val checkedAt = (checks[mint] as? ListingCheckResult)?.checkedAt ?: 0L
    return offerCacheStatus(checkedAt, System.currentTimeMillis() / 1000).warning?.let { "\n" + it } ?: ""
}

@Composable
private fun TradeButton(label: String, onClick: () -> Unit) {
    Text(label, Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(10.dp)).clickable(onClick = onClick).padding(8.dp, 4.dp), color = ThemeColors.accent())
}

@Composable
private fun TradeDialog(ticker: String, message: String, confirm: (() -> Unit)?, close: (() -> Unit)?, extra: (@Composable () -> Unit)? = null) {
    AlertDialog(
        onDismissRequest = { close?.invoke() },
        title = { Text(ticker) },
        text = { Column { Text(message); extra?.invoke() } },
        confirmButton = { if (confirm != null) TradeButton(stringResource(R.string.market_confirm), confirm) },
        dismissButton = { if (close != null) TradeButton(stringResource(R.string.market_close), close) },
    )
}
