/*
 * Listens for taps in the pointer input scope and hands each tap to a ScrubPositionLambda, which
 * turns its position into a value reported through onValue.
 */
package app.cardimage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class ScrubAnimationSuspend(
    private val offset: Float,
    private val scale: Float,
    private val maxValue: Int,
    private val onValue: (Int) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = ScrubPositionLambda(offset, scale, maxValue, onValue),
        )
    }
}
