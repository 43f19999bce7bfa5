package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui2.Currency
import java.util.Locale
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.CartQuote
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The shop section's quote (ShopSectionContent): the quoting note while [loading], else the
 * [error], else the [quote]'s total in [currency] (SOL when it has no SKR total), as the shop screen
 * shows it.
 */
@Composable
fun Section(quote: CartQuote?, loading: Boolean, error: String?, currency: Currency) {
    when {
        loading -> Text(stringResource(R.string.shop_quoting), color = ThemeColors.textMuted())
        error != null -> Text(error, color = ThemeColors.negative())
        quote == null -> Unit
        currency == Currency.SKR && quote.totalSkr != null ->
            Text(stringResource(R.string.shop_total_skr, String.format(Locale.US, "%.2f", quote.totalSkr)), color = ThemeColors.text(), fontWeight = FontWeight.SemiBold)
        else -> Text(stringResource(R.string.shop_total_sol, String.format(Locale.US, "%.4f", quote.totalSol)), color = ThemeColors.text(), fontWeight = FontWeight.SemiBold)
    }
}
