/*
 * Changes the view mode held in model.viewMode when invoked. Case 0 acts only if modeFlow is not
 * COMPARISON, and the other case acts only if it is not LIST. Both use the same toggle, so from
 * LIST the mode becomes COMPARISON, and from any other mode it returns to LIST. The guard reads
 * modeFlow, while the toggle reads and writes model.viewMode.
 */
package app.ui2

import androidx.compose.runtime.State

class ModeSwitchAction(
    private val model: ListingViewModel,
    private val modeFlow: State<ViewMode>,
    private val caseIndex: Int,
) : () -> Unit {

    override fun invoke(): Unit {
        when (caseIndex) {
            0 -> {
                if (modeFlow.value != ViewMode.COMPARISON) {
                    toggleMode(ViewMode.COMPARISON)
                }
            }
            else -> {
                if (modeFlow.value != ViewMode.LIST) {
                    toggleMode(ViewMode.COMPARISON)
                }
            }
        }
    }

    // Moves LIST to the target mode and any other mode back to LIST.
    private fun toggleMode(target: ViewMode) {
        val flow = model.viewMode
        // compareAndSet fails if another writer changed the mode meanwhile, so the next mode is
        // recomputed from the fresh value until the swap lands.
        while (true) {
            val current = flow.value as ViewMode
            val next = if (current == ViewMode.LIST) target else ViewMode.LIST
            if (flow.compareAndSet(current, next)) break
        }
    }
}
