/*
 * Composable content for a TensorTab: mode 0 renders through ComposeHelpers.drawTabs and any other
 * mode through ComposeHelpers.TabSection, each with the same owner, content and adjusted flags.
 */
package app.ui2

import app.ui.compose.ComposeHelpers
import androidx.compose.runtime.Composer

internal class ContentWrapper(
	private val owner: TensorTab,
	private val content: Function1<Any?, Unit>,
	private val flags: Int,
	private val mode: Int
): Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, p2: Int) {
		when (mode) {
			0 -> {
				val i = K.q_2.N(flags or 1)
				ComposeHelpers.drawTabs(
					owner,
					content,
					composer,
					i
				)
			}
			else -> {
				val i = K.q_2.N(flags or 1)
				ComposeHelpers.TabSection(
					owner,
					content,
					composer,
					i
				)
			}
		}
		return Unit
	}
}
