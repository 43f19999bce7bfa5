package app.wallet

import androidx.compose.runtime.State
import app.geometry.BoundsRect
import app.layout.Coordinates
import app.relocation.BringIntoViewNodeImpl

/**
 * R8's merged no-argument lambda: the child's bounds in a node's coordinates, computed when asked
 * (BringIntoViewNodeImpl.boundsInNode); kind 4, a deck card's info tap, hands the deck and the
 * shown window to the list's click callback.
 */
class ActionLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : () -> BoundsRect? {
    constructor(node: BringIntoViewNodeImpl, childCoordinates: Coordinates, boundsProvider: () -> Any?) :
        this(0, node, childCoordinates, boundsProvider)

    constructor(onClick: (Any?, Any?) -> Unit, item: Any?, window: State<Any?>, kind: Int) : this(kind, onClick, item, window)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): BoundsRect? = when (kind) {
        4 -> {
            (first as (Any?, Any?) -> Unit)(second, (third as State<Any?>).value)
            null
        }
        else -> BringIntoViewNodeImpl.boundsInNode(first as BringIntoViewNodeImpl, second as Coordinates, third as () -> Any?)
    }
}
