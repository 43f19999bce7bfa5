package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.Currency
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * A transfer's amount for its progress line: [lamports] in SOL, then "+ fee" when [feeLamports] is
 * known, then its SKR value when [skrPerSol] (SKR per SOL, in millionths) is known.
 */
fun formatAmount(lamports: Long, feeLamports: Long?, skrPerSol: Long?): String = buildString {
    append(Currency.formatSol(lamports))
    if (feeLamports != null) append(" + ").append(Currency.formatSol(feeLamports)).append(" fee")
    if (skrPerSol != null) {
        val skr = lamports / 1e9 * skrPerSol / 1e6
        append(" ≈ ").append("%.2f".format(skr)).append(" SKR")
    }
}

/**
 * A transfer in progress: a spinner over [label] and [subtitle], with the amount line
 * ([formatAmount]) only for a positive [amount].
 */
@Composable
fun showLoading(label: String, subtitle: String, amount: Long, fee: Long?, rate: Long?) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        CircularProgressIndicator(color = ThemeColors.accent())
        Text(label, color = ThemeColors.textPrimary(), fontSize = AppDimens.bodySize())
        Text(subtitle, color = ThemeColors.textSecondary(), fontSize = AppDimens.captionSize().sp)
        if (amount > 0) {
            Text(formatAmount(amount, fee, rate), color = ThemeColors.textSecondary(), fontSize = AppDimens.captionSize().sp, fontWeight = FontWeight.Bold)
        }
    }
}
