/*
 * Pairs a label with a signature as one immutable SchemeStateBaseB state.
 */
package app.ui2

data class Confirming(
    val label: String,
    val signature: String
) : SchemeStateBaseB()
