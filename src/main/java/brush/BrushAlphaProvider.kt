/*
 * Returns the source's alpha for kind 0 and the source itself for any other kind.
 */
package brush

internal class BrushAlphaProvider(
    private val source: BrushSource,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> source.alpha
            else -> source
        }
}
