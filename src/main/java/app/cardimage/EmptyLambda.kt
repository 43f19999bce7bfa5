/*
 * A single shared no-argument function whose call does nothing and returns Unit.
 */
package app.cardimage

internal object EmptyLambda : () -> Unit {
    override fun invoke() {}
}
