/*
 * Wraps one mutable state and a kind index in a no-argument function. Kinds 0 to 3, 5 and 7 set
 * the state to false, kind 4 sets it to null and kind 6 sets it to true, each returning Unit. Kind
 * 8 and any other value instead read the current state value as a function, passing it to d_2 or
 * invoking it and casting the result to h_2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.ui2

import androidx.compose.runtime.MutableState
import x.d_2
import x.h_2

class StateResetLambda(
    private val filterMode: MutableState<Any?>,
    private val sourceKind: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        when (sourceKind) {
            0 -> {
                filterMode.value = false
                return Unit
            }

            1 -> {
                filterMode.value = false
                return Unit
            }

            2 -> {
                filterMode.value = false
                return Unit
            }

            3 -> {
                filterMode.value = false
                return Unit
            }

            4 -> {
                filterMode.value = null
                return Unit
            }

            5 -> {
                filterMode.value = false
                return Unit
            }

            6 -> {
                filterMode.value = true
                return Unit
            }

            7 -> {
                filterMode.value = false
                return Unit
            }

            8 -> return d_2(filterMode.value as Function1<Any?, Unit>)

            else -> return (filterMode.value as () -> Any?).invoke() as h_2
        }
    }
}
