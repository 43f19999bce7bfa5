/*
 * Suspending step that hands the captured list state to x.w_2.a.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState

internal class RefreshCoroutine2(
	private val state: LazyListState
) {

	suspend fun run() {
		x.w_2.a(state)
	}
}
