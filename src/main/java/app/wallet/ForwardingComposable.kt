/*
 * Composable lambda that forwards a stored UserEvent and Mover to one of six ComposeHelpers event
 * renderers, picked by opcode. Opcode 0 renders the header, 1 the body, 2 the footer, 3 the
 * summary and 4 the details, and any other value, including a negative one, renders the actions.
 * The changed argument is ignored, and each call passes changedFlags, with its lowest bit set,
 * through updateChangedFlags.
 */
package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.animation.Mover
import app.ui.compose.ComposeHelpers
import app.market.UserEvent

class ForwardingComposable(
    val stateHolder: UserEvent,
    val options: Mover,
    val changedFlags: Int,
    val opcode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (opcode) {
            0 -> ComposeHelpers.eventHeader(stateHolder, options, composer, updateChangedFlags(changedFlags or 1))
            1 -> ComposeHelpers.eventBody(stateHolder, options, composer, updateChangedFlags(changedFlags or 1))
            2 -> ComposeHelpers.eventFooter(stateHolder, options, composer, updateChangedFlags(changedFlags or 1))
            3 -> ComposeHelpers.eventSummary(stateHolder, options, composer, updateChangedFlags(changedFlags or 1))
            4 -> ComposeHelpers.eventDetails(stateHolder, options, composer, updateChangedFlags(changedFlags or 1))
            else -> ComposeHelpers.eventActions(stateHolder, options, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
