package c0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/** Minified androidx.compose.ui.graphics.LinearGradient (internal constructor): a Brush, built through Brush.linearGradient. */
typealias z_2 = Brush

/** LinearGradient(colors, stops, start, end, tileMode): start and end are packed Offsets, the tile mode TileMode's int. */
fun z_2(colors: List<Color>, stops: List<Float>?, start: Long, end: Long, tileMode: Int): z_2 {
    val from = unpack(start)
    val to = unpack(end)
    val mode = listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror, TileMode.Decal)[tileMode]
    return if (stops == null) Brush.linearGradient(colors, from, to, mode)
    else Brush.linearGradient(*stops.zip(colors).toTypedArray(), start = from, end = to, tileMode = mode)
}

private fun unpack(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
