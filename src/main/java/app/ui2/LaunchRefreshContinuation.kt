/*
 * Starts TimeoutJob on the model's viewModelScope and returns at once without awaiting it, so the
 * job lives as long as that scope rather than the scope that ran this continuation.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchRefreshContinuation(
    private val model: TradeViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope): Unit {
        val innerScope = model.viewModelScope
        innerScope.launch(
            block = { TimeoutJob(model)() })
    }

}
