package t

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

/**
 * R8's scrolling modifier (foundation's scroll element): [isVertical] picks a vertical or a
 * horizontal scroll of [state], reversed with [reverseScrolling], while [enabled], with
 * [flingBehavior] (null: the default).
 */
class B0_2(isVertical: Boolean, reverseScrolling: Boolean, state: ScrollState?, enabled: Boolean, flingBehavior: FlingBehavior?) :
    Modifier by (
        if (isVertical) Modifier.verticalScroll(state!!, enabled, flingBehavior, reverseScrolling)
        else Modifier.horizontalScroll(state!!, enabled, flingBehavior, reverseScrolling)
    )
