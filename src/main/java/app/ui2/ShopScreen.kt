package app.ui2

import app.ui.BidComposables
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tier.SourceType
import app.animation.AppViewModel
import java.util.Locale
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ShopBalances
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The shop route's body: the account's tier and balances, the shop section (the pay currency, the
 * ammo, scans and oracle-minute sliders, the quote the view model fetches once a cart edit settles,
 * Clear cart and Pay & Verify), a tier above the account's, and the payment's outcome.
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
    // Each visit refreshes the account (StateRefreshTask): another wallet resets the cart, diamond drops oracle minutes;
    // a payment whose verify failed is verified again (ResumePendingVerifyCoroutine).
    LaunchedEffect(viewModel) { StateRefreshTask(viewModel).run(); ResumePendingVerifyCoroutine(viewModel).run() }
    Column(
        Modifier.fillMaxSize().background(ThemeColors.background()).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.shop_title), color = body, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.shop_tier, account.source.name), color = muted)
        (balances as? ShopBalances)?.let {
            Text(stringResource(R.string.shop_balances, it.ammo, it.walletScans, it.oracleMinutesRemaining), color = muted)
        }
        // The first commit's shop section: the SOL/SKR pick (Callback case 17), the sliders through AppViewModel's cart case
        // (oracle minutes below Diamond, with the oracle-tier projection), the quote, Clear cart (ActionLambda case 0) and Pay (case 1).
        ShopSectionContent(cart, Callback(17, viewModel), { item, amount -> AppViewModel(4, viewModel)(item, amount) }, account.source != SourceType.DIAMOND,
            quote, busy, error, (balances as? ShopBalances)?.oracleTierProjection, verify, ActionLambda(viewModel, 0), ActionLambda(viewModel, 1))(this)
        // Only the tiers above the account's are offered; a second tap drops the upgrade.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SourceType.entries.filter { it.ordinal > account.source.ordinal }.forEach { tier ->
                ShopChip(tier.name.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }, cart.tierTarget == tier.ordinal) {
                    Callback(18, viewModel)(if (cart.tierTarget == tier.ordinal) null else tier.ordinal)
                }
            }
        }
        // The verification's progress and its result dialog, whose button clears it (ActionLambda case 2).
        BidComposables.showStatusMessage(verify, ActionLambda(viewModel, 2))
    }
}

@Composable
private fun ShopChip(label: String, selected: Boolean, onClick: () -> Unit) =
    Text(label, Modifier.border(1.dp, if (selected) ThemeColors.accent() else ThemeColors.textMuted(), RoundedCornerShape(12.dp))
        .clickable(onClick = onClick).padding(12.dp, 6.dp), color = if (selected) ThemeColors.accent() else ThemeColors.text())
