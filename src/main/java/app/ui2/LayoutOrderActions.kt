package app.ui2

import androidx.lifecycle.viewModelScope
import app.animation.AppViewModel
import app.animation.BlockItem
import app.animation.EmptyItem
import app.animation.ForwardingFunction2
import app.animation.LegendItem
import app.animation.LegendKind
import kotlinx.coroutines.launch

/**
 * The layout order's changes on the main view model, as the excluded AppViewModel (variant 0) and
 * DispatchingFunctionAdapter (cases 9 and 10, "SettingsViewModel") make them: a move within the
 * shared order, clamped to its ends, and the shared-order switch; each change is saved
 * (SubmitSchemeAction).
 */
fun TensorSniperViewModel2.moveBlock(movedId: LegendKind, delta: Int) { AppViewModel(0, this)(movedId, delta) }

fun TensorSniperViewModel2.moveListBody(delta: Int) = moveInOrder(EmptyItem.INSTANCE, delta)

private fun TensorSniperViewModel2.moveInOrder(item: LegendItem, delta: Int) {
    val current = mutableUiState.value
    val order = current.unifiedOrder.toMutableList()
    val index = order.indexOf(item)
    if (index < 0) return
    val target = (index + delta).coerceIn(0, order.size - 1)
    if (target == index) return
    order.add(target, order.removeAt(index))
    save(current.copy(unifiedOrder = order))
}

/** One order for every screen, or one per screen (setBusy of case 10). */
fun TensorSniperViewModel2.setBusy(unified: Boolean) = save(mutableUiState.value.copy(isUnified = unified))

private fun TensorSniperViewModel2.save(next: app.animation.LayoutPreferences) {
    mutableUiState.value = next
    viewModelScope.launch { SubmitSchemeAction(this@save, next)(this) }
}

/** The settings section's arrows on a block (AdjustLambda): AppViewModel variant 0's (id, -1 or +1). */
fun ForwardingFunction2.moveUp(item: BlockItem) = AdjustLambda(0, this, item)()

fun ForwardingFunction2.moveDown(item: BlockItem) = AdjustLambda(1, this, item)()

/** A block's kind under the name the settings section and the draggable layout read. */
val BlockItem.kind: LegendKind get() = id
