/*
 * Restart callback that calls drawPagedList again with the captured screen, index, items, pixel
 * size and the two adapters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.screen.DispatchingFunctionAdapter
import app.gmst.model.State

class ContentUpdateLambda(val screen: State, val index: Int, val items: List<Any?>, val widthPx: Int, val heightPx: Int, val modifier: DispatchingFunctionAdapter, val contentPadding: DispatchingFunctionAdapter, val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The composer is passed on, but the changed argument is dropped; the captured
        // changedFlags with bit 0 forced on goes through updateChangedFlags.
        drawPagedList(screen, index, items, widthPx, heightPx, modifier, contentPadding, composer, updateChangedFlags(changedFlags or 1))
    }
}
