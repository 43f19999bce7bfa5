package E

/**
 * R8's name for Compose's internal BoundaryFunction: [a] gives the boundary (word, line, paragraph)
 * around an offset of a selectable's text, packed as a TextRange (start in the high 32 bits).
 */
fun interface g_2 {
    fun a(info: l_2, offset: Int): Long
}
