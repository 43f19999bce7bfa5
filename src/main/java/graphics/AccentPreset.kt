package graphics

import androidx.compose.ui.graphics.Color

/**
 * Statics of the Color value class that R8 merged into one holder, under the name the files give
 * it: boxing a packed colour, comparing and describing packed colours, a packed colour with another
 * alpha, and the unset colour and size.
 */
object AccentPreset {
    operator fun invoke(packed: Long): Color = Color(packed.toULong())

    val unset: Color get() = Color.Unspecified

    /** Size.Unspecified as its packed value: both dimensions NaN. */
    val flags: Long get() = (java.lang.Float.floatToRawIntBits(Float.NaN).toLong() shl 32) or
        (java.lang.Float.floatToRawIntBits(Float.NaN).toLong() and 0xffffffffL)

    @JvmStatic fun same(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic fun describe(color: Long): String = Color(color.toULong()).toString()

    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
