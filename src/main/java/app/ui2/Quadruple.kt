package app.ui2

/**
 * Equality and hashCode cover all four fields. Callers must cast the Any? values.
 */
data class Quadruple(val a: Any?, val b: Any?, val c: Any?, val d: Any? = null) {
    // The four values under the names the deck rankings read.
    @JvmField val first: Any? = a
    @JvmField val second: Any? = b
    @JvmField val third: Any? = c
    @JvmField val fourth: Any? = d
}
