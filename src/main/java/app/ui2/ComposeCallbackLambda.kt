/*
 * Holds the arguments for one of two composable rows and replays the call when invoked: kind 0
 * calls optionChipContent with a HorizonChance and a no-argument action, and kind 1 calls
 * showCallbackRow with a SwapToken and a Callback. viewModel and action are stored untyped and
 * cast back by kind, and the stored changed flags are passed with bit 1 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import api.SwapToken

class ComposeCallbackLambda private constructor(
    val kind: Int,
    val text: String,
    val viewModel: Any?,
    val enabled: Boolean,
    val visible: Boolean,
    val action: Any,
    val style: Modifier,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * This form always sets kind 0, pairing a HorizonChance with a Function0 action.
     */
    constructor(
        text: String,
        viewModel: HorizonChance,
        enabled: Boolean,
        visible: Boolean,
        action: Function0<Unit>,
        style: Modifier,
        changedFlags: Int,
    ) : this(0, text, viewModel, enabled, visible, action, style, changedFlags)

    /**
     * This form always sets kind 1; the SwapToken comes before the text here.
     */
    constructor(
        viewModel: SwapToken,
        text: String,
        enabled: Boolean,
        visible: Boolean,
        action: Callback,
        style: Modifier,
        changedFlags: Int,
    ) : this(1, text, viewModel, enabled, visible, action, style, changedFlags)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> optionChipContent(
                text,
                viewModel as HorizonChance,
                enabled,
                visible,
                action as Function0<Unit>,
                style,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> showCallbackRow(
                viewModel as SwapToken,
                text,
                enabled,
                visible,
                action as Callback,
                style,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
