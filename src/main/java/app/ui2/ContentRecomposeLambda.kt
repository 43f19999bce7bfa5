/*
 * Restart callback that runs OptionChipContent again with the arguments it captured.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ContentRecomposeLambda(val item: ComparisonColumnData, val selected: Set<String>, val options: List<ComparisonColumnData>, val alpha: Float, val shape: StateCallbackAdapter, val colors: Modifier, val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; changedFlags with its lowest bit set, the force
        // bit in Compose's changed flags, is passed through updateChangedFlags instead.
        OptionChipContent(item, selected, options, alpha, shape, colors, composer, updateChangedFlags(changedFlags or 1))
    }
}
