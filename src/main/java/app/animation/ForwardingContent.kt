/*
 * Stores the arguments of one showProgressBars call so the Compose runtime can replay it as a
 * (Composer, Int) function; invoke ignores its Int argument and instead passes the stored flags,
 * with the lowest bit set, through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect

class ForwardingContent : Function2<Composer, Int, Unit> {
    private val x: Float
    private val y: Float
    private val bounds: Rect?
    private val flags: Int

    constructor(x: Float, y: Float, bounds: Rect?, flags: Int) {
        this.x = x
        this.y = y
        this.bounds = bounds
        this.flags = flags
    }

    override fun invoke(p1: Composer, p2: Int) {
        showProgressBars(x, y, bounds, p1, updateChangedFlags(flags or 1))
    }
}
