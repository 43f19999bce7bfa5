package app.ui2

import androidx.compose.ui.geometry.Offset
import app.ui.BidComposables

/** An offset's packed value (x in the high 32 bits, y in the low), as R8 names Offset's field; b0.c_2 unpacks it. */
val Offset.a_3: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

/** [app.ui.valueToBarIndex] under the object SizedLayoutCoroutine calls it on. */
fun BidComposables.valueToBarIndex(start: Float, length: Float, count: Int, maxIndex: Int, pos: Float) =
    app.ui.valueToBarIndex(start, length, count, maxIndex, pos)
