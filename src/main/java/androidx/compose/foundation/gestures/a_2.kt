package androidx.compose.foundation.gestures

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** R8-merged statics of androidx.compose.foundation.gestures (ScrollableKt). */
object a_2 {
    /** modifier.scrollable(state, orientation, enabled, reverseDirection, interactionSource = source); the mask leaves the fling behaviour at its default. */
    @JvmStatic
    fun c(
        modifier: Modifier, state: ScrollableState, orientation: Orientation, enabled: Boolean,
        reverseDirection: Boolean, interactionSource: MutableInteractionSource?, mask: Int,
    ): Modifier = modifier.scrollable(state, orientation, enabled, reverseDirection, null, interactionSource)
}
