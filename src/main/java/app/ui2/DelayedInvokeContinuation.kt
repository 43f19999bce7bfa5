/*
 * When run as a coroutine, passes the given LazyListState and the value 0 to x.w_2.g and does
 * nothing else.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

class DelayedInvokeContinuation(
    private val owner: LazyListState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        x.w_2.g(owner, 0)
    }

}
