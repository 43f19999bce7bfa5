package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import app.layout.Coordinates
import app.node.CoordinatesAwareNode

/**
 * A modifier node of the project's own: it reads composition locals, and a node that is
 * [CoordinatesAwareNode] hears of each placement with its [Coordinates].
 */
abstract class ModifierNode : Modifier.Node(), CompositionLocalConsumerModifierNode, LayoutAwareModifierNode {
    override fun onPlaced(coordinates: LayoutCoordinates) {
        (this as? CoordinatesAwareNode)?.onCoordinatesPlaced(Coordinates(coordinates))
    }
}
