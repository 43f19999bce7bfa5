package app.ui2

/**
 * Equality and hashCode cover all four fields. Callers must cast the Any? values.
 */
data class Quadruple(val a: Any?, val b: Any?, val c: Any?, val d: Any? = null)
