package app.wallet

import androidx.compose.runtime.MutableState

/** A checkable chip's click: [item] leaves the [selection] if it is in it, else joins it. */
class CheckableChipArgs(private val selection: MutableState<Set<String>>, private val item: String) : () -> Unit {
    override fun invoke() {
        selection.value = if (item in selection.value) selection.value - item else selection.value + item
    }
}
