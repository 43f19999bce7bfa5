package app.node

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import app.compose.ViewLocal
import app.layout.Coordinates

/** A node told of its coordinates each time it is placed. */
interface CoordinatesAwareNode {
    fun onCoordinatesPlaced(layoutCoordinates: Coordinates)
}

/** Marks a node class by the kinds of node it is (layout-aware, local provider...). */
interface FlagKind

/** Reads a composition local from where a node sits in the composition. */
object LocalReader {
    @JvmStatic
    fun read(node: Modifier.Node, local: ViewLocal): Any? = (node as CompositionLocalConsumerModifierNode).currentValueOf(local.local)
}
