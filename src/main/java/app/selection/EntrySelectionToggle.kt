package app.selection

import androidx.compose.runtime.MutableState

/** A tap on an entered deck's card: its entry id leaves the selection when [isSelected], else joins it; a deck with no entry id does nothing. */
class EntrySelectionToggle(
    private val entryId: Long?,
    private val isSelected: Boolean,
    private val selectedIds: MutableState<Set<Any?>>,
) : () -> Unit {
    override fun invoke() {
        if (entryId == null) return
        selectedIds.value = if (isSelected) selectedIds.value - entryId else selectedIds.value + entryId
    }
}
