/*
 * Holds every argument of one animatePoseCrossfade call, captured at construction, so the
 * composition runtime can call it again through the (Composer, Int) function shape. The state
 * field refers to the same MutableState object the caller passed, so writes made during a replay
 * reach the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect

class ItemListContent : Function2<Composer, Int, Unit> {
    private val items: List<Wanderer>
    private val width: Float
    private val height: Float
    private val bounds: Rect?
    private val count: Int
    private val seed: Long
    private val state: MutableState<Int>
    private val flags: Int

    constructor(
        items: List<Wanderer>,
        width: Float,
        height: Float,
        bounds: Rect?,
        count: Int,
        seed: Long,
        state: MutableState<Int>,
        flags: Int
    ) {
        this.items = items
        this.width = width
        this.height = height
        this.bounds = bounds
        this.count = count
        this.seed = seed
        this.state = state
        this.flags = flags
    }

    override fun invoke(p1: Composer, p2: Int) {
        // The incoming mask p2 is not used; the stored flags get their lowest bit set and go
        // through updateChangedFlags for the replayed call.
        animatePoseCrossfade(items, width, height, bounds, count, seed, state, p1, updateChangedFlags(flags or 1))
    }
}
