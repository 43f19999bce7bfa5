package app.ui2

import app.ui.BidComposables
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.tier.SourceType
import app.animation.AppViewModel
import java.util.Locale
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ShopBalances
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The shop route's body: the account's tier and balances, the cart (ammo, scans, oracle minutes, a
 * tier above the account's, the pay currency) and the quote the view model fetches once a cart
 * edit settles, with Pay & Verify and the payment's outcome.
 */
@Composable
fun ShopScreen(viewModel: ShopViewModel, account: tier.TierInfo) {
    val cart by viewModel.cart.collectAsState()
    val quote by viewModel.quote.collectAsState()
    val balances by viewModel.tensorPrices.collectAsState()
    val busy by viewModel.busy.collectAsState()
    val error by viewModel.error.collectAsState()
    val verify by viewModel.verifyState.collectAsState()
    val body = ThemeColors.text()
    val muted = ThemeColors.textMuted()
    // Each visit refreshes the account (StateRefreshTask): another wallet resets the cart, diamond drops oracle minutes.
    LaunchedEffect(viewModel) { StateRefreshTask(viewModel).run() }
    // A stepper's new amount goes through the cart case of the merged AppViewModel, which clamps it to the item's range.
    fun step(size: StepSize, amount: Int) { AppViewModel(4, viewModel)(size, amount) }
    Column(
        Modifier.fillMaxSize().background(ThemeColors.background()).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.shop_title), color = body, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.shop_tier, account.source.name), color = muted)
        (balances as? ShopBalances)?.let {
            Text(stringResource(R.string.shop_balances, it.ammo, it.walletScans, it.oracleMinutesRemaining), color = muted)
        }
        ShopStepper(stringResource(R.string.shop_ammo), cart.ammo) { n -> step(StepSize.Ammo, n) }
        ShopStepper(stringResource(R.string.shop_scans), cart.scans) { n -> step(StepSize.Scans, n) }
        ShopStepper(stringResource(R.string.shop_oracle_minutes), cart.oracleMin, step = 10) { n -> step(StepSize.Rockets, n) }
        // What the oracle minutes add toward the next tiers: the quote's projection, else the account's (the first commit's
        // SchemeActionLambda kind 0, as the shop section draws it under its oracle slider), greyed while the cart targets Diamond.
        SchemeActionLambda(quote, (balances as? ShopBalances)?.oracleTierProjection, cart.tierTarget == 4)(currentComposer, 0)
        // Only the tiers above the account's are offered; a second tap drops the upgrade.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SourceType.entries.filter { it.ordinal > account.source.ordinal }.forEach { tier ->
                ShopChip(tier.name.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }, cart.tierTarget == tier.ordinal) {
                    Callback(18, viewModel)(if (cart.tierTarget == tier.ordinal) null else tier.ordinal)
                }
            }
        }
        // The pay currency: the first commit's SOL/SKR pick, each side handed to the cart's currency case.
        BidComposables.SideSelector(cart.currency, StateCallbackAdapter(Callback(17, viewModel)))
        val shown = quote
        when {
            cart.isEmpty -> Text(stringResource(R.string.shop_cart_empty), color = muted)
            busy || shown == null -> Text(stringResource(R.string.shop_quoting), color = muted)
            cart.currency == Currency.SKR && shown.totalSkr != null ->
                Text(stringResource(R.string.shop_total_skr, String.format(Locale.US, "%.2f", shown.totalSkr)), color = body, fontWeight = FontWeight.SemiBold)
            else -> Text(stringResource(R.string.shop_total_sol, String.format(Locale.US, "%.4f", shown.totalSol)), color = body, fontWeight = FontWeight.SemiBold)
        }
        error?.let { Text(it, color = ThemeColors.negative()) }
        // Pay & Verify (ActionLambda case 1) pays the shown quote; the transfer is in SOL.
        if (!cart.isEmpty && !busy && shown != null && cart.currency == Currency.SOL && verify !is IdleState) {
            ShopChip(stringResource(R.string.shop_pay), true, ActionLambda(viewModel, 1))
        }
        // The verification's progress and its result dialog, whose button clears it (ActionLambda case 2).
        BidComposables.showStatusMessage(verify, ActionLambda(viewModel, 2))
    }
}

@Composable
private fun ShopStepper(label: String, value: Int, step: Int = 1, onChange: (Int) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(label, Modifier.weight(1f), color = ThemeColors.text())
        ShopChip("\u2212", false) { onChange((value - step).coerceAtLeast(0)) }
        Text(value.toString(), color = ThemeColors.text())
        ShopChip("+", false) { onChange(value + step) }
    }
}

@Composable
private fun ShopChip(label: String, selected: Boolean, onClick: () -> Unit) =
    Text(label, Modifier.border(1.dp, if (selected) ThemeColors.accent() else ThemeColors.textMuted(), RoundedCornerShape(12.dp))
        .clickable(onClick = onClick).padding(12.dp, 6.dp), color = if (selected) ThemeColors.accent() else ThemeColors.text())
