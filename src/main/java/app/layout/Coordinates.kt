package app.layout

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import app.geometry.BoundsRect
import app.offsets.OffsetUtils

/** A placed node's [LayoutCoordinates], as the bring-into-view nodes keep and read them. */
class Coordinates(@JvmField val layoutCoordinates: LayoutCoordinates) {

    /** Whether the node is still attached to the layout. */
    val isAttached: Boolean get() = layoutCoordinates.isAttached

    /** The bounds of [source] in this node's coordinates, clipped to the layouts between when [clipBounds]. */
    fun localBoundingBoxOf(source: Coordinates, clipBounds: Boolean): BoundsRect {
        val rect = layoutCoordinates.localBoundingBoxOf(source.layoutCoordinates, clipBounds)
        return BoundsRect(rect.left, rect.top, rect.right, rect.bottom)
    }
}

/** Layout helpers under the name the files give them. */
object ComposeUiFactory {
    /** The node's top-left corner in the root, packed as OffsetUtils packs it. */
    @JvmStatic
    fun positionOf(coordinates: Coordinates): Long {
        val position = coordinates.layoutCoordinates.positionInRoot()
        return OffsetUtils.pack(position.x, position.y)
    }
}
