/*
 * Returns K.q_2.E(flag, K.U_2.e) when kind is 0 or 1, and the flag itself for any other kind.
 */
package app.ui2

// Flag provider

class FlagProvider(
    private val flag: Boolean,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> K.q_2.E(flag, K.U_2.e)
        1 -> K.q_2.E(flag, K.U_2.e)
        else -> flag
    }
}
