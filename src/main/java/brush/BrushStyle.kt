/*
 * Pairs a NoneValue with an alpha as a BrushSource whose size is always AccentPreset.flags, with
 * equality by value.
 */
package brush

import graphics.AccentPreset
import graphics.NoneValue

internal class BrushStyle(
    override val value: NoneValue,
    override val alpha: Float,
) : BrushSource {
    override fun getSize(): Long = AccentPreset.flags

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        // Using compareTo makes NaN equal to NaN and 0f differ from -0f, which agrees with
        // Float.hashCode, so equal styles hash equally.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String = "BrushStyle(value=$value, alpha=$alpha)"
}
