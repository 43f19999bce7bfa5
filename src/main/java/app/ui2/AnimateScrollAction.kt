/*
 * Invokes one of two actions picked by mode; owner must be the type that mode expects, or the cast
 * throws.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AnimateScrollAction(private val mode: Int, private val timestamp: Long, private val owner: Any) : () -> Unit {

	override fun invoke() {
		when (mode) {
			0 -> {
				// Mode 0 reads the Long's bits as a packed unsigned Color value.
				val color = Color(timestamp.toULong())
				val viewModel = owner as MainViewModel
				viewModel.viewModelScope.launch {
					UpdateTotalsCoroutine(viewModel, color).run()
				}
			}

			else -> {
				val target = (owner as r0.J_2).a().H0()
				// Throws IllegalStateException when no target exists.
				checkNotNull(target).c(timestamp)
			}
		}
	}
}
