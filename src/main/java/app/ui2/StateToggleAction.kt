/*
 * Click handler in which the action code selects one change to a shared MutableState: negating a
 * Boolean, clearing it to null, setting true, false or a PaymentDirection, stepping a day count,
 * or resetting it to an empty collection. The state's type is never checked, so each code must
 * match what its state holds.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.ui4.readFlagState

class StateToggleAction(val state: MutableState<Any?>, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Codes 0 to 3 and 15 negate a Boolean; a non-Boolean value throws ClassCastException.
            1 -> state.value = !(state.value as Boolean)
            2 -> state.value = !(state.value as Boolean)
            3 -> state.value = !(state.value as Boolean)
            0 -> state.value = !(state.value as Boolean)
            4 -> state.value = null
            5 -> state.value = null
            6 -> state.value = null
            7 -> state.value = null
            8 -> state.value = null
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = null
            12 -> state.value = null
            // Code 13 reads the flag through readFlagState instead of casting the value.
            13 -> state.value = !readFlagState(state)
            14 -> state.value = null
            15 -> state.value = !(state.value as Boolean)
            // Codes 16, 24 and 28 and any unlisted code set true.
            16 -> state.value = true
            17 -> state.value = false
            18 -> state.value = PaymentDirection.PAY
            19 -> state.value = PaymentDirection.RECEIVE
            20 -> state.value = null
            21 -> {
                // Clamped below at 1: a value of 1 becomes 0 and is stored as 1, and 5 becomes 4.
                val decremented = (state.value as Number).toInt() - 1
                state.value = if (decremented >= 1) decremented else 1
            }
            22 -> {
                // Clamped above at 365: 365 becomes 366 and is stored as 365, and 10 becomes 11.
                val incremented = (state.value as Number).toInt() + 1
                state.value = if (incremented > 365) 365 else incremented
            }
            23 -> state.value = false
            24 -> state.value = true
            // Codes 25 and 26 store an empty list, while code 27 stores an empty set.
            25 -> state.value = emptyList<Any?>()
            26 -> state.value = emptyList<Any?>()
            27 -> state.value = emptySet<Any?>()
            28 -> state.value = true
            else -> state.value = true
        }
    }
}
