package app.ui4

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/** A Compose key event (it wraps the platform's). */
typealias KeyEventWrapper = KeyEvent

object KeyEventUtils {
    /** The event's type as Compose numbers it: 2 key down, 1 key up, 0 unknown. */
    @JvmStatic
    fun getKeyActionType(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}

object KeyActionTypes {
    /** Whether a key event type (KeyEventUtils' number) is [type]. */
    @JvmStatic
    fun matchesFlag(actual: Int, type: Int): Boolean = actual == type
}
