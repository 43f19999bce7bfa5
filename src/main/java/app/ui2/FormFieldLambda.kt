/*
 * Composable wrapper that draws one option row from the captured title, enabled flag, click
 * handler, modifier and content: mode 0 uses SelectableOption, and any other mode uses
 * ComposeHelpers.showOptionRow.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeHelpers

internal class FormFieldLambda(
	private val mode: Int,
	private val title: String,
	private val enabled: Boolean,
	private val onClick: () -> Unit,
	private val modifier: Modifier,
	private val content: @Composable () -> Unit
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		when (mode) {
			0 -> SelectableOption(title, enabled, onClick, modifier, content)
			else -> ComposeHelpers.showOptionRow(title, enabled, onClick, modifier, content)
		}
	}
}
