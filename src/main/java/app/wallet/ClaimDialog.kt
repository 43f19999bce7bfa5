/*
 * Shows the reward claim as a dialog driven by four state flows of the wallet view model: the
 * summary, the claim status, the chosen currency and the pay options. The status sets both the
 * progress line and the busy flag. While the claim is building, awaiting a signature or
 * confirming, the dialog cannot be closed and the claim cannot be started again. A currency pick
 * is written straight back to the view model's currency flow, so the summary recomposes with the
 * new choice.
 */
package app.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.tournament.AwaitingSignature
import app.tournament.BuildingStatus
import app.tournament.Claimed
import app.tournament.Confirming
import app.tournament.Failed
import app.tournament.WalletViewModel
import money.Currency
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The FFYL reward claim (TournamentViewModel): opening it clears a stranded build and reloads the
 * summary and pay options ([ClaimDialogOpenHandler]); the summary ([SummaryScreen]) with the payout
 * currency, the claim's progress, and the claim action while something is claimable.
 */
@Composable
fun ClaimDialog(viewModel: WalletViewModel, onDismiss: () -> Unit) {
    // Keyed on the view model, so the open handler runs once when the dialog enters composition
    // and runs again only if a different view model is passed. Recomposition does not rerun it.
    LaunchedEffect(viewModel) { ClaimDialogOpenHandler(viewModel).invoke(this) }
    val summary by viewModel.walletMutable.collectAsState()
    val status by viewModel.statusMutable.collectAsState()
    val currency by viewModel.currencyMutable.collectAsState()
    // The error flow carries the pay options. The summary reads its rate flag and SOL-to-SKR rate
    // from it, and a null value leaves the rate flag false.
    val payOptions by viewModel.errorMutable.collectAsState()
    val busy = status is BuildingStatus || status is AwaitingSignature || status is Confirming
    // Outside taps and back presses are ignored while busy, matching the disabled close button
    // below.
    Dialog(onDismissRequest = { if (!busy) onDismiss() }) {
        Column(
            Modifier.background(ThemeColors.surface(), RoundedCornerShape(12.dp)).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(R.string.claim_title), color = ThemeColors.text(), fontWeight = FontWeight.SemiBold)
            // With no summary loaded, the unclaimed total falls back to 0 lamports.
            SummaryScreen(
                summary, AppTextSizes.bodySize().value.toInt(), currency, { viewModel.currencyMutable.value = it.name },
                payOptions?.rateOk == true, payOptions, payOptions?.solToSkr, false, 0L, false, false, null, 0L,
                summary?.totalUnclaimedLamports ?: 0L, "",
            )
            // Any status not listed here shows no progress line.
            when (val s = status) {
                BuildingStatus -> Text(stringResource(R.string.claim_building), color = ThemeColors.textMuted())
                is AwaitingSignature -> Text(stringResource(R.string.claim_awaiting_signature, Currency.formatSolSigned(s.lamports)), color = ThemeColors.textMuted())
                is Confirming -> Text(stringResource(R.string.claim_confirming, Currency.formatSolSigned(s.lamports)), color = ThemeColors.textMuted())
                is Claimed -> Text(stringResource(R.string.claim_claimed, Currency.formatSolSigned(s.lamports)), color = ThemeColors.positive())
                is Failed -> Text(s.message, color = ThemeColors.negative())
                else -> {}
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss, enabled = !busy) { Text(stringResource(R.string.claim_close)) }
                // A null summary counts as nothing claimable, so the button stays disabled until
                // the summary has loaded and reports a claim.
                TextButton(onClick = { viewModel.claim() }, enabled = !busy && summary?.claimable == true) {
                    Text(stringResource(R.string.claim_action))
                }
            }
        }
    }
}
