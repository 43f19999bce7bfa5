/*
 * Lays out the swap form inside the market's tab row. MarketTabs draws the tabs, reports each pick
 * to its caller and starts SwapActionCoroutine on the market view model's scope, then shows
 * SwapTab only under the swap tab. SwapTab reads every value it draws from SwapViewModel's flows
 * and sends each input back: the pay chips set toToken directly, while the receive rows and the
 * amount field go through Callback cases 21 and 22. The quote and swap buttons both call
 * submitSwap, and the result comes back through quoteFlow and swapStateFlow. The private helper
 * raw turns smallest-unit amounts into whole tokens, for example "2500000" with 6 decimals becomes
 * "2.5"; it shows "?" when the decimals are null or the text is not a number.
 */
package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import api.SwapToken
import app.animation.routeViewModel
import app.ui.compose.ComposeHelpers
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** The market's tab row on the tools route: the market itself, or the swap tab; picking a tab hands it to [onTab] and runs SwapActionCoroutine. */
@Composable
fun MarketTabs(market: TensorSniperViewModel, tab: TensorTab, onTab: (TensorTab) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The composer and a changed flag of 0 are passed by hand because drawTabs takes them as
        // ordinary arguments.
        ComposeHelpers.drawTabs(tab, { each ->
            onTab(each as TensorTab)
            // The cast lets SwapActionCoroutine be passed as launch's block, and the suppression
            // only silences the compiler. Because the job runs in viewModelScope, it lives as long
            // as the market view model rather than this composition.
            @Suppress("UNCHECKED_CAST")
            market.viewModelScope.launch(block = SwapActionCoroutine(each, market, null) as suspend CoroutineScope.() -> Unit)
        }, currentComposer, 0)
        // ToolsScreen stops adding its page items under the swap tab, so this form takes the place
        // of the page below the row.
        if (tab == TensorTab.SWAP) SwapTab()
    }
}

/** Pick the token to pay with and the one to receive, an amount or a share of the balance, quote, then swap (the wallet signs). */
@Composable
internal fun SwapTab(viewModel: SwapViewModel = routeViewModel()) {
    val catalog by viewModel.catalogFlow.collectAsState()
    val balances by viewModel.balancesFlow.collectAsState()
    // Read only to be passed to balanceOrNull when the percent chips are built.
    val loaded by viewModel.balanceLoadingFlow.collectAsState()
    // Held as lamports and null until known; shown in SOL further down.
    val sol by viewModel.solBalanceLamports.collectAsState()
    val prices by viewModel.priceFlow.collectAsState()
    // Note the crossed names: the pay side is read from toTokenFlow and written through toToken,
    // while the receive side comes from selectedTokenFlow.
    val pay by viewModel.toTokenFlow.collectAsState()
    val receive by viewModel.selectedTokenFlow.collectAsState()
    val amount by viewModel.amountInputFlow.collectAsState()
    val state by viewModel.swapStateFlow.collectAsState()
    val quote by viewModel.quoteFlow.collectAsState()
    val walletError by viewModel.walletErrorFlow.collectAsState()
    val text = ThemeColors.text()
    val muted = ThemeColors.textMuted()
    // Chips are keyed by ticker, so each ticker may appear only once in a list, because a lazy row
    // rejects duplicate keys. A null pick highlights no chip.
    @Composable fun chips(tokens: List<SwapToken>, picked: String?, pick: (String) -> Unit) = LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        items(tokens, key = { it.ticker }) { token ->
            Text(token.ticker, Modifier.clickable { pick(token.ticker) }, color = if (token.ticker == picked) ThemeColors.accent() else muted)
        }
    }
    // The label is a string resource id, and the button draws as accent-outlined text rather than
    // as a Material button.
    @Composable fun button(label: Int, onClick: () -> Unit) = Text(stringResource(label),
        Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(10.dp)).clickable(onClick = onClick).padding(10.dp, 5.dp), color = ThemeColors.accent())
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Lamports move 9 places to SOL, so 1500000000 is shown as "1.5". A null balance shows
        // "--", and the token balances follow, joined by middle dots.
        Text(stringResource(R.string.swap_balances, sol?.let { BigDecimal(it).movePointLeft(9).stripTrailingZeros().toPlainString() } ?: "--",
            balances.entries.joinToString(" \u00b7 ") { "${it.key} ${it.value}" }), color = muted, fontSize = 13.sp)
        walletError?.let { Text(it, color = muted, fontSize = 13.sp) }
        Text(stringResource(R.string.swap_pay), color = text)
        // Only tokens returned by tokensWithBalance for the current balances and prices can be
        // picked to pay.
        chips(viewModel.tokensWithBalance(balances, prices), pay) { viewModel.toToken.value = it }
        Text(stringResource(R.string.swap_receive), color = text)
        // The first commit's token rows (showCallbackRow): a tap goes through Callback case 21, which puts the
        // token on the side it belongs on (a stable coin pays, another token is received unless a token is paid).
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // A catalog that has not loaded yet leaves this row empty.
            items(catalog?.tokens.orEmpty(), key = { it.ticker }) { token ->
                val picked = if (token.ticker == receive) Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(6.dp)) else Modifier
                showCallbackRow(token, "", true, true, Callback(21, viewModel), picked, currentComposer, 0)
            }
        }
        // Each percent chip's click handler captures balanceOrNull's result at composition, and
        // its index, 0 to 3, picks the share. A balance that changes is only seen after
        // recomposition.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The field shows amountInputFlow, and every edit is handed to Callback case 22
            // instead of being stored here.
            BasicTextField(amount, Callback(22, viewModel), Modifier.weight(1f).border(1.dp, muted, RoundedCornerShape(6.dp)).padding(8.dp, 4.dp), textStyle = TextStyle(color = text, fontSize = 14.sp), singleLine = true)
            // The first commit's percent chips (ProgressPercentLambda): 25, 50, 75 and 100 % of the pay token's balance.
            listOf(25, 50, 75, 100).forEachIndexed { branch, percent ->
                Text("$percent%", Modifier.clickable(onClick = ProgressPercentLambda(viewModel, viewModel.balanceOrNull(pay, balances, loaded, sol), branch)), color = ThemeColors.accent())
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Asks only for a quote; the same call with execute = true goes on to the swap.
            button(R.string.swap_quote) { viewModel.submitSwap(execute = false) }
            button(R.string.swap_execute) { viewModel.submitSwap(execute = true) }
        }
        // Each side's amount is scaled by that ticker's own decimals. A missing router shows "--"
        // and a missing price impact shows 0.0.
        quote?.let { q ->
            Text(stringResource(R.string.swap_quoted, raw(q.inAmount, viewModel.decimalsOf(q.inputTicker)), q.inputTicker, raw(q.outAmount, viewModel.decimalsOf(q.outputTicker)),
                q.outputTicker, q.router ?: "--", q.priceImpactPct ?: 0.0), color = muted, fontSize = 13.sp)
        }
        // The when yields the status text or null. Null covers Idle and any other state, and it
        // draws nothing.
        when (val s = state) {
            is Landed -> stringResource(R.string.swap_landed, raw(s.inRaw, viewModel.decimalsOf(s.inTicker)), s.inTicker, raw(s.outRaw, viewModel.decimalsOf(s.outTicker)), s.outTicker)
            // Each code's plain message, by constant (ScreenContent case 21 picks them by FailureReason ordinal); SWAP_DISABLED has none there and shows its detail.
            is SwapFailed -> when (s.code) {
                SwapErrorCode.CATALOG_NOT_LOADED -> stringResource(R.string.swap_error_catalog_not_loaded)
                // The detail text is shown as the message itself, which is why the line below
                // skips it for this code.
                SwapErrorCode.SWAP_DISABLED -> s.detail
                SwapErrorCode.NO_TOKEN_PICKED -> stringResource(R.string.swap_error_no_token_picked)
                SwapErrorCode.SAME_TOKEN -> stringResource(R.string.swap_error_same_token)
                SwapErrorCode.DECIMALS_UNKNOWN -> stringResource(R.string.swap_error_decimals_unknown)
                SwapErrorCode.BAD_AMOUNT -> stringResource(R.string.swap_error_bad_amount)
                SwapErrorCode.NOT_SWAPPABLE -> stringResource(R.string.swap_error_not_swappable)
                SwapErrorCode.PRICE_IMPACT_TOO_HIGH -> stringResource(R.string.swap_error_price_impact_too_high)
                SwapErrorCode.PRICE_IMPACT_UNREADABLE -> stringResource(R.string.swap_error_price_impact_unreadable)
                SwapErrorCode.QUOTE_FAILED -> stringResource(R.string.swap_error_quote_failed)
                SwapErrorCode.NO_TRANSACTION -> stringResource(R.string.swap_error_no_transaction)
                SwapErrorCode.EXECUTE_FAILED -> stringResource(R.string.swap_error_execute_failed)
            }
            is Confirming2 -> stringResource(R.string.swap_confirming)
            is Reverted -> stringResource(R.string.swap_reverted)
            // Shown while the wallet is being reached for signing.
            SwapState.Connecting -> stringResource(R.string.swap_wallet)
            else -> null
        }?.let { Text(it, color = text) }
        // A failure's detail below its message, unless blank, a failed quote's, or already shown as a disabled swap's message.
        (state as? SwapFailed)?.takeIf { it.detail.isNotBlank() && it.code != SwapErrorCode.QUOTE_FAILED && it.code != SwapErrorCode.SWAP_DISABLED }?.let { Text(it.detail, color = muted, fontSize = 13.sp) }
    }
}

/** An amount in a token's smallest units, in whole tokens ("?" when the decimals are unknown). */
private fun raw(amount: String, decimals: Int?): String =
    decimals?.let { runCatching { BigDecimal(amount).movePointLeft(it).stripTrailingZeros().toPlainString() }.getOrNull() } ?: "?"
