/*
 * Draws each lazy list item with the shared states, colors and style.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope

internal class ListItemLambda(
	private val items: List<Any?>,
	private val states: Map<String, Any?>,
	private val highlighted: Boolean,
	private val colors: Map<String, Any?>,
	private val style: DispatchLambda
) : (LazyItemScope, Int) -> Unit {

	override fun invoke(scope: LazyItemScope, index: Int) {
		// The index must lie within items, and a non-SwapToken entry throws ClassCastException.
		val item = items[index] as api.SwapToken
		app.ui3.drawListItem(item, states, highlighted, colors, style)
	}
}
