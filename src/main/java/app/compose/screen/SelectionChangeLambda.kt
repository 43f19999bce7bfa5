/*
 * Reacts to focus changes of a text field: it records the new focus, opens or closes the input
 * session, scrolls the cursor into view on gaining focus, and clears the selection manager's
 * assignment on losing focus.
 */
package app.compose.screen

import focus.FocusChange
import input.FieldValue
import input.ImeSettings
import input.InputService
import input.OffsetMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import relocation.ViewRequester
import selection.SelectionManager
import kotlin.jvm.internal.Lambda

class SelectionChangeLambda(
    private val owner: FieldState,
    private val focusCallback: InputService?,
    private val singleLine: Boolean,
    private val enabled: Boolean,
    private val value: FieldValue,
    private val visualState: ImeSettings,
    private val selectionProvider: OffsetMap,
    private val keyboardController: SelectionManager,
    private val scope: CoroutineScope,
    private val focusRequest: ViewRequester
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val event = p1 as FocusChange
        val state = this.owner

        // Nothing happens when the event repeats the current focus, so duplicate events cause no
        // session churn.
        if (state.hasFocus() != event.isFocused()) {
            state.focused.value = event.isFocused()

            val service = this.focusCallback
            if (service != null) {
                // Checked after the focused flag is written, so a session starts only on gaining
                // focus with singleLine true and enabled false; every other case ends the session.
                if (state.hasFocus() && this.singleLine && !this.enabled) {
                    TextFieldCore.startSession(service, state, this.value, this.visualState, this.selectionProvider)
                } else {
                    TextFieldCore.endSession(state)
                }

                if (event.isFocused()) {
                    val layoutHolder = state.layoutResult()

                    if (layoutHolder != null) {
                        // Bringing the cursor into view suspends, so it runs in the given scope,
                        // and only when a text layout already exists.
                        this.scope.launch {
                            ValidationSuspend(this@SelectionChangeLambda.focusRequest, this@SelectionChangeLambda.value,
                                state, layoutHolder, this@SelectionChangeLambda.selectionProvider)(this)
                        }
                    }
                }
            }

            if (!event.isFocused()) {
                this.keyboardController.assign(null)
            }
        }

        return Unit
    }
}
