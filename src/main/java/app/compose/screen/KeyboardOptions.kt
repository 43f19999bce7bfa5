/*
 * Immutable keyboard settings in which only keyboardType depends on the constructor.
 * capitalization, autoCorrect and imeAction are fixed, and equals, hashCode and toString all cover
 * those same four fields.
 */
package app.compose.screen

class KeyboardOptions(
    keyboardType: Int,
    defaultsMask: Int,
) {
    @JvmField
    val capitalization: Int = 0

    @JvmField
    val autoCorrect: Boolean = true

    // When bit 4 of the mask is set, the keyboard type falls back to 1.
    @JvmField
    val keyboardType: Int = if ((defaultsMask and 4) != 0) 1 else keyboardType

    @JvmField
    val imeAction: Int = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false

        return a.a_2.b0(capitalization, other.capitalization) &&
            this.autoCorrect == other.autoCorrect &&
            a.b_2.A(keyboardType, other.keyboardType) &&
            F0.m_2.a(imeAction, other.imeAction) &&
            kotlin.jvm.internal.Intrinsics.areEqual(null, null)
    }

    override fun hashCode(): Int {
        // hashCode folds the same four fields as equals with multiplier 31, so equal options hash
        // alike.
        var result = org.bouncycastle.jcajce.provider.symmetric.a_2.b(Integer.hashCode(capitalization) * 31, 31, autoCorrect)
        result = A1.A_2.a(keyboardType, result, 31)
        result = A1.A_2.a(imeAction, result, 31)
        return result
    }

    override fun toString(): String =
        "KeyboardOptions(capitalization=${a.a_2.H0(capitalization)}, autoCorrect=$autoCorrect, " +
            "keyboardType=${a.b_2.i0(keyboardType)}, " +
            "imeAction=${F0.m_2.b(imeAction)}, " +
            "platformImeOptions=null)"

    companion object {
        /**
         * Mask 31 includes the bit tested with 4, so DEFAULT's keyboardType is 1 although 0 is
         * passed.
         */
        @JvmField
        val DEFAULT: KeyboardOptions = KeyboardOptions(0, 31)
    }
}
