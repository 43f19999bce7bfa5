package app.ui2

import app.ui.BidComposables
import u.d
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.geometry.Offset

/**
 * Installs a handler on a PointerInputScope that turns an Offset into a bar index through
 * BidComposables.valueToBarIndex, using the stored start point and size, and passes the index on.
 */
internal class SizedLayoutCoroutine(
    private val startX: Float,
    private val startY: Float,
    private val width: Int,
    private val height: Int,
    private val sizeState: MutableState<(Any?) -> Unit>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.d(null, { sz: Offset ->
            val cx = b0.c_2.d(sz.a_3)
            // sizeState.value is read on every call, so a function swapped into the state later is
            // the one invoked.
            sizeState.value(BidComposables.valueToBarIndex(startX, startY, width, height, cx))
        })
    }
}
