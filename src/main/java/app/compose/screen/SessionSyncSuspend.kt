/*
 * Installs tap handling on a pointer scope: a press handler built from the coroutine scope, text
 * layout and owner, and a StateInvoker over the focus state, are combined into one EntryRecord
 * that runs inside coroutineScope.
 */
package app.compose.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

import gesture.EntryRecord
import gesture.PressScope
import gesture.TapGestures
import pointer.PointerScope

class SessionSyncSuspend(
    private val scope: CoroutineScope,
    private val textLayout: androidx.compose.runtime.MutableState?,
    private val owner: flow.EventBus,
    private val focusState: androidx.compose.runtime.MutableState?
) {
    suspend operator fun invoke(pointerScope: PointerScope) {
        val onPress = PressHandler(scope, textLayout, owner, null)
        val onTap = StateInvoker(focusState, 1)
        val defaultPress = TapGestures.defaultPress
        coroutineScope(EntryRecord(pointerScope, onPress, onTap, PressScope(pointerScope), null))
    }
}
