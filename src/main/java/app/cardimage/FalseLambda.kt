/*
 * A single shared Int predicate that returns false for every argument.
 */
package app.cardimage

internal object FalseLambda : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean = false
}
