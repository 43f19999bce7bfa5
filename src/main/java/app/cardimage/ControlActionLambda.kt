/*
 * Runs one of three composables again, each taking an Int value, an Int index and one extra
 * object. Kinds 0 and 1 treat that object as an (Int) -> Unit callback for Stepper or
 * animateBadge. Any other kind passes it as a Modifier to ChartContainer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cardimage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.chart.ChartContainer
import app.ui.BidComposables

class ControlActionLambda : (Composer, Int) -> Unit {
    private val kind: Int
    private val value: Int
    private val index: Int
    private val callback: Any?
    private val changedFlags: Int

    /**
     * This constructor always sets kind 2 and stores the modifier in callback, so invoke reaches
     * the ChartContainer branch.
     */
    constructor(value: Int, index: Int, changedFlags: Int, modifier: Modifier) {
        this.kind = 2
        this.value = value
        this.index = index
        this.callback = modifier
        this.changedFlags = changedFlags
    }

    /**
     * Only kinds 0 and 1 use callback as a function. Any other value sends it down the Modifier
     * branch.
     */
    constructor(value: Int, callback: (Int) -> Unit, index: Int, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.callback = callback
        this.index = index
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. Each branch forces recomposition by setting bit 0
        // of the stored flags.
        when (kind) {
            0 -> BidComposables.Stepper(
                value,
                callback as (Int) -> Unit,
                index,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            1 -> BidComposables.animateBadge(
                value,
                callback as (Int) -> Unit,
                index,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> ChartContainer(
                value,
                index,
                callback as Modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
