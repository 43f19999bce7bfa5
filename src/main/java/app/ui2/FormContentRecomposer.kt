/*
 * Recompose callback that calls ComposeHelpers.statusCard again with all eleven captured arguments
 * in their original order. It derives the changed flags from the stored bits with bit 0 set,
 * through updateChangedFlags. The changed value passed to invoke is not read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import app.compose.AccentPreset
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose.ComposeHelpers
import androidx.compose.ui.graphics.vector.ImageVector

class FormContentRecomposer(
    val tag: String,
    val enabled: Boolean,
    val checked: Boolean,
    val modifier: Any?,
    val onClick: () -> Unit,
    val shape: AccentPreset,
    val selected: Boolean,
    val colors: ImageVector,
    val enabled2: Boolean,
    val shape2: AccentPreset,
    val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        val i = updateChangedFlags(changedBits or 1)
        ComposeHelpers.statusCard(tag, enabled, checked, modifier, onClick, shape, selected, colors, enabled2, shape2, composer, i)
    }
}
