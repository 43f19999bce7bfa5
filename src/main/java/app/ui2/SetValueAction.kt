/*
 * Writes a captured value into a Compose MutableState when invoked, which triggers recomposition
 * of its readers. Every kind, known or not, does the same write.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class SetValueAction<T>(
    private val value: T,
    private val state: MutableState<T>,
    private val kind: Int
) {
    operator fun invoke() {
        when (kind) {
            0 -> state.value = value
            1 -> state.value = value
            2 -> state.value = value
            else -> state.value = value
        }
    }

}
