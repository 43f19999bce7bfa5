/*
 * Bundles a node, its coordinates and a rectangle lambda, so that the child rectangle is worked
 * out only when the provider is invoked.
 */
package app.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Deferred call to [BringIntoViewResponderNode.calculateChildRect] with the given parameters.
 */
internal class LocalRectProvider(
    val node: BringIntoViewResponderNode,
    val coordinates: LayoutCoordinates,
    val localRect: () -> Rect?
) : () -> Rect? {
    /**
     * Each call recomputes; nothing is cached.
     */
    override fun invoke(): Rect? {
        return BringIntoViewResponderNode.calculateChildRect(
            node,
            coordinates,
            localRect
        )
    }
}
