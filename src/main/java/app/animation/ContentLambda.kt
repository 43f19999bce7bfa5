/*
 * Captures the arguments of one showLabelWithArrow call and replays them on each invoke with the
 * given Composer. The incoming int is ignored in favour of the stored changed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.functions.Function2

class ContentLambda(
    private val title: String,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val onClick: () -> Unit,
    private val padding: Int,
    private val selected: Boolean,
    private val shape: ImageVector,
    private val style: Color,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // Sets the lowest bit of the stored flags and passes them through updateChangedFlags
        // before the call.
        val changed = updateChangedFlags(changed or 1)
        showLabelWithArrow(
            title, modifier, enabled, checked, onClick,
            padding, selected, shape, style, composer, changed,
        )
    }
}
