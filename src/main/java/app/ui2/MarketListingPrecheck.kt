package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.bid.BidOptions
import app.wallet.BidLauncher
import app.wallet.BidLayer
import app.wallet.Layer2
import app.wallet.RunningPrecheck
import money.Currency
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The prechecks before a listing goes out. A price below the board's floor for [ticker] warns first ([BidLayer]);
 * its proceed runs the list precheck ([BidLauncher]), which warns when the listing would fill at once into the
 * best bid ([app.wallet.Layer2]). The listing is sent only when no warning stands or the user confirms it; [step]
 * holds the warning shown.
 */
internal fun listWithPrechecks(viewModel: TensorSniperViewModel, step: MutableState<Any?>, ticker: String, priceSol: Double, days: Int) {
    val onBid: (Any) -> Unit = { step.value = it }
    val list = { viewModel.listAtPrice(ticker, priceSol, days, 0) }
    // The listing jobs pass the ticker where a mint is asked for (listAtPrice does the same).
    val launcher = BidLauncher(onBid, ticker, priceSol, viewModel.viewModelScope, viewModel, ticker, BidOptions(onBid), list)
    val floorSol = viewModel.boardFlow.value.firstOrNull { it.ticker == ticker }?.floorLamports?.let { it / 1e9 }
    if (floorSol != null && priceSol < floorSol) {
        onBid(BidLayer(ticker, priceSol, floorSol, (floorSol - priceSol) * 100.0 / floorSol, launcher, BidOptions(onBid)))
    } else {
        launcher()
    }
}

/** The precheck's state under the List controls: running, or a warning with List anyway / Cancel. */
@Composable
internal fun ListingPrecheck(step: Any?) {
    val muted = ThemeColors.textMuted()
    fun sol(value: Double) = Currency.formatLamports((value * 1e9).toLong())
    when (step) {
        is RunningPrecheck -> Text(stringResource(R.string.market_list_prechecking, step.ticker), color = muted)
        is BidLayer -> PrecheckWarning(
            stringResource(R.string.market_list_below_floor, step.ticker, sol(step.proposedSol), sol(step.floorSellerSol), Math.round(step.belowFloorPct)),
            step.onProceed, step.onCancel,
        )
        is Layer2 -> PrecheckWarning(
            stringResource(R.string.market_list_instant_fill, step.ticker, sol(step.proposedSol), sol(step.bidSellerSol), step.bidSource),
            step.onProceed, step.onCancel,
        )
    }
}

@Composable
private fun PrecheckWarning(message: String, proceed: () -> Any?, cancel: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(message, color = ThemeColors.negative())
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PrecheckButton(stringResource(R.string.market_list_anyway)) { proceed() }
            PrecheckButton(stringResource(R.string.market_list_cancel)) { cancel() }
        }
    }
}

@Composable
private fun PrecheckButton(label: String, onClick: () -> Unit) {
    Text(label, Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(10.dp)).clickable(onClick = onClick).padding(10.dp, 5.dp), color = ThemeColors.accent())
}
