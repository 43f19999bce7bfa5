/*
 * Draws a vertical stack of a progress spinner, a label and, for positive amounts, a bold
 * formatted amount, with 8 dp between items.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.formatAmount
import theme.bodySize
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

internal class ValueRowContent(
    private val label: String,
    private val amount: Long,
    private val rate: Long?,
    private val precision: Long?,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            CircularProgressIndicator(color = ThemeColors.accent())
            Text(label, color = ThemeColors.textPrimary(), fontSize = AppDimens.bodySize())
            // Zero and negative amounts show no amount line, leaving only the spinner and label.
            if (amount > 0) {
                // Rate and precision may be null and are passed as they are to formatAmount, which
                // builds the text from all three values.
                Text(
                    formatAmount(amount, rate, precision),
                    color = ThemeColors.textSecondary(),
                    fontSize = AppDimens.captionSize().sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
