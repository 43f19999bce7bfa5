package app.geometry

import app.offsets.OffsetUtils

/** Where a pointer went down, its offset packed in [value] as OffsetUtils packs it (x high, y low). */
class Timestamp(@JvmField val value: Long) {
    companion object {
        /** The x of a packed offset. */
        @JvmStatic
        fun position(packed: Long): Float = OffsetUtils.x(packed)
    }
}
