package app.wallet

import app.geometry.BoundsRect
import app.layout.Coordinates
import app.relocation.BringIntoViewNodeImpl

/** The child's bounds in [node]'s coordinates, computed when asked (BringIntoViewNodeImpl.boundsInNode). */
class ActionLambda(
    private val node: BringIntoViewNodeImpl,
    private val childCoordinates: Coordinates,
    private val boundsProvider: () -> Any?,
) : () -> BoundsRect? {
    override fun invoke(): BoundsRect? = BringIntoViewNodeImpl.boundsInNode(node, childCoordinates, boundsProvider)
}
