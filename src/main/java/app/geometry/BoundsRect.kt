package app.geometry

import app.offsets.OffsetUtils

/** A rectangle in pixels, its edges read as fields by the bring-into-view nodes. */
class BoundsRect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {

    /** This rectangle moved by [offset], an offset packed as OffsetUtils.pack packs it. */
    fun translate(offset: Long): BoundsRect {
        val dx = OffsetUtils.x(offset)
        val dy = OffsetUtils.y(offset)
        return BoundsRect(left + dx, top + dy, right + dx, bottom + dy)
    }
}
