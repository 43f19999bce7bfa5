package app.relocation

import androidx.compose.ui.geometry.Rect

internal class BringIntoViewJob(
    private val node: BringIntoViewResponderNode,
    private val block: () -> Rect?
) {
    suspend fun run() {
        // A local spec value overrides the node's own responder.
        val responder = (node.readLocal(BringIntoViewDefaults.LocalBringIntoViewSpec) as BringIntoViewResponder?)
            ?: node.bringIntoViewResponder

        val coordinates = node.attachedCoordinates()
            ?: return // If the node is not attached, there's nothing we can do: bail.

        // The block is passed unevaluated; the responder reads the rectangle when it needs it.
        responder.bringChildIntoView(coordinates, block)
    }
}
