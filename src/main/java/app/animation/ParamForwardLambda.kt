/*
 * Stores the arguments of one LabelRow call and replays them on each invoke with the given
 * Composer. The incoming int is ignored; the stored changed value, with its lowest bit set and
 * passed through updateChangedFlags, is forwarded instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import app.cardimage.OwnedToggleAction

internal class ParamForwardLambda(
    private val label: String,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val icon: OwnedToggleAction,
    private val modifier: Modifier,
    private val compact: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        val changed = updateChangedFlags(changed or 1)
        LabelRow(label, enabled, selected, icon, modifier, compact, composer, changed)
    }
}
