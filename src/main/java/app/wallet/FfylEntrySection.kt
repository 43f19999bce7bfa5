/*
 * Takes a paid tournament entry through the entry view model's UI state. In the idle state it
 * shows the pay-side choice and an enter chip; a plan shows the totals with pay and cancel chips,
 * followed by signing and confirming progress. The completed, failed, not-owned and scan states
 * each offer a chip that calls cancel. Entry options load once when the section first composes,
 * and the fee config, pay options and chosen token are collected alongside the state.
 */
package app.wallet

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.animation.routeViewModel
import app.lambdas.CallbackLambda
import app.tournament.EntryAwaitingSignature
import app.tournament.EntryConfirmingOnChain
import app.tournament.EntryLoading
import app.tournament.EntryUiState
import app.tournament.TournamentEntryViewModel
import money.Currency
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The FFYL paid entry of the finished [decks] on the entry view model (binding 14): the fee config and its
 * disclosure, the pay currency (SKR only with a usable rate), the built transaction to pay, its progress and the
 * decks entered; [onEntered] reloads the deck screen once the user is done.
 */
@Composable
fun FfylEntrySection(decks: List<List<String>>, onEntered: () -> Unit) {
    val viewModel = routeViewModel<TournamentEntryViewModel>()
    // Keyed on Unit, so the options load once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadEntryOptions() }
    val config by viewModel.entryConfig.collectAsState()
    val options by viewModel.payOptions.collectAsState()
    val currency by viewModel.token.collectAsState()
    val state by viewModel.uiState.collectAsState()
    val body = ThemeColors.text()
    val muted = ThemeColors.textMuted()
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(R.string.ffyl_title), color = body, fontWeight = FontWeight.SemiBold)
        // Nothing about the fee is shown until the config arrives, and the disclosure line also
        // needs its visibility flag.
        config?.let { c ->
            Text(stringResource(R.string.ffyl_fee, Currency.formatSolSigned(c.entryFeeLamports)), color = muted)
            if (c.feeDisclosureVisible) Text(c.feeDisclosureTitle + ": " + c.feeDisclosureBody, color = muted)
        }
        when (val s = state) {
            // The remembered callback casts the picked value to the token type and sends its name
            // to the view model. It is rebuilt only if the view model changes.
            EntryUiState.Idle -> {
                // The tournament details: the pay side (SKR only with a usable rate) and the decks' lineup.
                val onSide = remember(viewModel) { object : CallbackLambda { override fun invoke(value: Any?) = viewModel.selectPayCurrency((value as FilterCombiner).name) } }
                // The rate is passed only when the options mark it usable, otherwise null. The
                // call returns a composable lambda, which is invoked here with the current
                // composer.
                TournamentDetailsContent(null, currency, onSide, options?.solToSkr?.takeIf { options?.rateOk == true }, options, decks, AppColors.bodyTextSize(), false, decks.size, 0L, false, null, false, 0L, 0L).invoke(currentComposer, 0)
                // With no finished decks there is nothing to enter, so the chip is left out.
                if (decks.isNotEmpty()) EntryChip(stringResource(R.string.ffyl_enter, decks.size), true) { viewModel.enter(decks) }
            }
            EntryLoading -> Text(stringResource(R.string.ffyl_building), color = muted)
            is EntryUiState.Plan -> {
                // The entry fee is charged per deck, so a fee of 10_000_000 lamports with 3 decks
                // is shown as 30_000_000 lamports through formatSolSigned.
                Text(stringResource(R.string.ffyl_plan, s.tournamentName, s.deckCount, Currency.formatSolSigned(s.entryFeeLamports * s.deckCount), Currency.formatSolSigned(s.networkFeeLamports)), color = body)
                // The raw SKR amount is divided by 1_000_000 and shown with two decimals, so
                // 2_500_000 prints as 2.50. The line appears only when paying in SKR with an
                // amount present.
                if (s.payCurrency == "SKR" && s.skrAmountRaw != null) Text(stringResource(R.string.ffyl_plan_skr, "%.2f".format(s.skrAmountRaw / 1_000_000.0)), color = body)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    EntryChip(stringResource(R.string.ffyl_pay), true) { viewModel.executeFfylEntry() }
                    EntryChip(stringResource(R.string.ffyl_cancel), false) { viewModel.cancel() }
                }
            }
            is EntryUiState.TxProgress -> when (val step = s.label) {
                is EntryAwaitingSignature -> Text(stringResource(R.string.ffyl_signing, step.deckLabel), color = muted)
                is EntryConfirmingOnChain -> Text(stringResource(R.string.ffyl_confirming, step.deckLabel), color = muted)
                else -> Unit
            }
            is EntryUiState.Completed -> EntryChip(stringResource(R.string.ffyl_entered, s.decks.size), true) { viewModel.cancel(); onEntered() }
            is EntryUiState.Failed -> EntryChip(s.message, false) { viewModel.cancel() }
            is EntryUiState.CardsNotOwned -> EntryChip(stringResource(R.string.ffyl_not_owned, s.conflicts.joinToString { it.ticker }), false) { viewModel.cancel() }
            EntryUiState.BarStyle -> EntryChip(stringResource(R.string.ffyl_scan), false) { viewModel.cancel() }
        }
    }
}

/**
 * A selected chip draws its border and text in the accent colour; otherwise it uses a muted border
 * with plain text. Because clickable comes before padding, the padding is part of the tap area.
 */
@Composable
private fun EntryChip(label: String, selected: Boolean, onClick: () -> Unit) =
    Text(label, Modifier.border(1.dp, if (selected) ThemeColors.accent() else ThemeColors.textMuted(), RoundedCornerShape(10.dp))
        .clickable(onClick = onClick).padding(10.dp, 5.dp), color = if (selected) ThemeColors.accent() else ThemeColors.text())
