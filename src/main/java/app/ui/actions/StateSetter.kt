package app.ui.actions

import androidx.compose.runtime.MutableState

/**
 * The R8-merged setter: puts the value its caller hands it into [state]. Every kind that is called
 * (2 a flag, 11/15 a text, 16 a number, 22 the tapped prize row's round) stores the value as it is.
 */
class StateSetter(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
