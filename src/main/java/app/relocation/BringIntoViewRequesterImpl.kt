/*
 * Keeps the requester nodes registered with it and, when asked, has each attached node's responder
 * bring a rectangle into view, one node after another.
 */
package app.relocation

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.unit.toSize

internal class BringIntoViewRequesterImpl {
    val requesters = mutableVectorOf<RequesterNode>()

    suspend fun bringIntoView(rect: Rect?) {
        for (i in 0 until requesters.size) {
            val requester = requesters[i]
            val responder = (requester.readLocal(BringIntoViewDefaults.LocalBringIntoViewSpec) as BringIntoViewResponder?) ?: requester.bringIntoViewResponder

            // Requesters without attached coordinates are skipped.
            val coordinates = requester.attachedCoordinates() ?: continue

            // The rectangle is computed when the responder asks: a null rect means the requester's
            // full current size, or null once it has detached.
            responder.bringChildIntoView(coordinates) {
                rect ?: requester.attachedCoordinates()?.size?.toSize()?.toRect()
            }
        }
    }
}
