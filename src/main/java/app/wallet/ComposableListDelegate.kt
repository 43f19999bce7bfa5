/*
 * Composable lambda that always renders ComposeHelpers.eventList with its stored items, options,
 * config and click handler. The when has only an else branch, so the opcode value never changes
 * the result, and the stored flags go through updateChangedFlags with the lowest bit set.
 */
package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.animation.Mover
import app.ui.compose.ComposeHelpers

class ComposableListDelegate(
    val items: List<*>,
    val options: Mover,
    val config: A.b_2,
    val onItemClick: (Any?) -> Unit,
    val flags: Int,
    val opcode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (opcode) {
            else -> ComposeHelpers.eventList(
                items,
                options,
                config,
                onItemClick,
                composer,
                updateChangedFlags(flags or 1),
            )
        }
    }
}
