package app.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy

/*
 * SchemeActionLambda's kinds 1 and 2 are R8-merged copies of Compose foundation's accessibility
 * scrollBy actions (a scroll container's and a lazy layout's, as in LazyListBuilder's variant 1):
 * each animates its state by the delta asked for on its axis. The build's Compose draws its own.
 */

/** The scroll container's state (kind 1). */
typealias ViewOptions = ScrollState

/** The lazy layout's state (kind 2). */
typealias CardViewModelBid = ScrollableState

/** Kind 1's coroutine: animates [state] by [y] on a vertical container, else by [x]. */
internal class ViewOptionsUpdate(
    private val isVertical: Boolean,
    private val state: ViewOptions,
    private val y: Float,
    private val x: Float,
) {
    suspend fun run() {
        state.animateScrollBy(if (isVertical) y else x)
    }
}

/** Kind 2's coroutine, under the name SchemeActionLambda calls: animates [state] by [delta]. */
internal fun BidSubmitter(state: CardViewModelBid, delta: Float) = ScrollByJob(state, delta)

internal class ScrollByJob(private val state: CardViewModelBid, private val delta: Float) {
    suspend fun run() {
        state.animateScrollBy(delta)
    }
}
