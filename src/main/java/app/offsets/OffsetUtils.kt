package app.offsets

import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** Offsets packed in a Long as Compose packs them: x's float bits high, y's low. */
object OffsetUtils {
    @JvmStatic
    fun pack(x: Float, y: Float): Long = packFloats(x, y)

    @JvmStatic
    fun x(packed: Long): Float = unpackFloat1(packed)

    @JvmStatic
    fun y(packed: Long): Float = unpackFloat2(packed)
}
