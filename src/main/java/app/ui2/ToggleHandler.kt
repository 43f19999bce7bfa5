package app.ui2

import androidx.compose.runtime.MutableState

/**
 * The select switch of an entered-deck card (kind 0, the one kind the code builds): [modeState]
 * takes the switch's value, and switching off empties [selectedIds].
 */
class ToggleHandler(
    private val selectedIds: MutableState<Set<Any?>>,
    private val modeState: MutableState<Any?>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (kind != 0) return
        modeState.value = checked
        if (!checked) selectedIds.value = emptySet()
    }
}
