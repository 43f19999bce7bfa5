package app.chart

import kotlin.math.roundToInt

/** One tick label of the scheme summary: its signed [value] and where it sits across the width (0 to 1). */
class SchemeTick(val value: Int, val fraction: Float)

/** The scheme summary's ticks for a span of ±[amount]: the low end, zero and the high end; none for no span. */
fun schemeTicks(amount: Double): List<SchemeTick> {
    val span = amount.roundToInt()
    if (span <= 0) return emptyList()
    return listOf(SchemeTick(-span, 0f), SchemeTick(0, 0.5f), SchemeTick(span, 1f))
}
