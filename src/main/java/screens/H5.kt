package screens

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The refresh button's cooldown effect (app.ui4.RefreshButton, keyed on the flag): once the flag
 * [coolingDown] is set, it is cleared again after [COOLDOWN_MS].
 */
class H5(private val coolingDown: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (coolingDown.value == true) {
            scope.launch {
                delay(COOLDOWN_MS)
                coolingDown.value = false
            }
        }
        return Unit
    }

    companion object {
        const val COOLDOWN_MS = 30_000L
    }
}
