/*
 * Draws a titled settings section with a balance row and an action button. Mode selects both the
 * title source and whether the balance texts are held to one line. The title comes from
 * stringResource in mode 0 and from titleString in other modes. The balance is state.lamports
 * formatted as SOL, or the loading text while lamports is null. The button's click handler is an
 * ActionClickHandler built from the same mode, state and onAction.
 */
package app.ui2

import app.theme.TextStyles
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.actions.ActionClickHandler
import money.Currency
import app.ui4.StringResources.Companion.stringResource
import app.ui4.StringResources.Companion.titleString

internal class SettingsContentLambda(
	private val mode: Int,
	private val state: TokenTransaction,
	private val onAction: BiddingRepository
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		val title = if (mode == 0) {
			stringResource(R.string.debug_section_title)
		} else {
			titleString(R.string.share_title)
		}
		Column {
			Text(title, color = ThemeColors.colors(), style = TextStyles.body())
			Spacer(Modifier.height(12.dp))

			Row(verticalAlignment = Alignment.CenterVertically) {
				val label = stringResource(R.string.wallet_balances)
				// The second layout keeps the label and balance on a single line
				if (mode == 0) {
					Text(label, color = ThemeColors.colors(), style = TextStyles.body())
				} else {
					// The label ends in an ellipsis when space runs short, while the balance below
					// is clipped.
					Text(
						label,
						color = ThemeColors.colors(),
						overflow = TextOverflow.Ellipsis,
						softWrap = false,
						maxLines = 1,
						style = TextStyles.body()
					)
				}
				Spacer(Modifier.width(6.dp))
				val lamports = state.lamports
				val balanceText = if (lamports != null) {
					Currency.formatSolFixed(lamports.toLong())
				} else {
					stringResource(R.string.loading_text)
				}
				if (mode == 0) {
					Text(balanceText, color = ThemeColors.valueColor(), style = TextStyles.body())
				} else {
					// Clip cuts the balance off at the edge without adding an ellipsis.
					Text(
						balanceText,
						color = ThemeColors.valueColor(),
						overflow = TextOverflow.Clip,
						softWrap = false,
						maxLines = 1,
						style = TextStyles.body()
					)
				}
				// The weighted spacer takes all remaining row width, which pushes the button to
				// the end of the row.
				Spacer(Modifier.weight(1f))

				Button(ActionClickHandler(mode, state, onAction)) {
					Text(stringResource(R.string.loading_text))
				}
			}
		}
	}
}
