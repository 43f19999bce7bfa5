/*
 * Captures the arguments for BidComposables.ChipsRow and replays that call when invoked, using the
 * stored mask with its lowest bit set instead of the changed value passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cardimage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.BidComposables

internal class ControlsSliderContent(
    private val sliderIndex: Int,
    private val onValueChange: (Int) -> Unit,
    private val behavior: ControlsBehavior,
    private val sliderValue: Float,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        BidComposables.ChipsRow(sliderIndex, onValueChange, behavior, sliderValue, composer, updateChangedFlags(changedFlags or 1))
    }
}
