/*
 * Composable that captures every argument for a labeled button and passes them unchanged and in
 * order to app.ui3.drawLabeledButton on each composition.
 */
package app.ui2

import androidx.compose.runtime.Composable

internal class LabeledButtonLambda(
	private val showTitle: Boolean,
	private val showSubtitle: Boolean,
	private val enabled: Boolean,
	private val label: String,
	private val style: Balances,
	private val subtitle: String,
	private val onClick: () -> Unit,
	private val weight: Float
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		app.ui3.drawLabeledButton(showTitle, showSubtitle, enabled, label, style, subtitle, onClick, weight)
	}
}
