/*
 * Suspend block that calls x.w_2.g with the list state and 0 only when counterState is positive;
 * zero or negative counts do nothing.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

class CounterGateCoroutine(val listState: LazyListState, val counterState: MutableState<Int>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (counterState.value > 0) {
            x.w_2.g(listState, 0)
        }
    }
}
