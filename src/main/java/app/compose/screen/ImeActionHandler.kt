/*
 * Handles single-argument callbacks for a text field's FieldState, choosing the job by the
 * actionType given at construction: store layout coordinates, toggle selection visibility, report
 * the current text layout, react to an IME action, or forward a new field value. Every branch
 * reads or writes state on the shared owner, so one FieldState can back several handlers of
 * different types.
 */
package app.compose.screen

import focus.FocusHandleImpl
import input.FieldValue
import input.ImeKind
import input.KeyboardCommand
import placement.LayoutCoords
import platform.KeyboardBridge
import kotlin.jvm.internal.Lambda

class ImeActionHandler(
    private val owner: FieldState,
    private val actionType: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(s: Any?): Any? {
        return when (actionType) {
            0 -> {
                val coords = s as LayoutCoords
                // The safe call drops the coordinates when no layout result exists yet.
                this.owner.layoutResult()?.coordinates = coords
                Unit
            }
            1 -> {
                val flag = s as Boolean
                this.owner.selectionVisible.value = flag
                Unit
            }
            2 -> {
                val list = s as MutableList<Any?>
                val state = this.owner
                var added = false
                // Returns true only when a layout was appended, so the caller can tell whether the
                // list got an entry.
                if (state.layoutResult() != null) {
                    val layoutHolder = state.layoutResult()!!
                    list.add(layoutHolder.layout)
                    added = true
                }
                added
            }
            3 -> {
                val code = (s as ImeKind).value
                val runner = this.owner.runner
                // Each known IME code maps to its configured action; codes 1 and 0 map to no
                // action, and any other code throws.
                val action = when {
                    ImeKind.matches(code, 7) -> runner.actions().onDone
                    ImeKind.matches(code, 2) -> runner.actions().onGo
                    ImeKind.matches(code, 6) -> runner.actions().onNext
                    ImeKind.matches(code, 5) -> runner.actions().onPrevious
                    ImeKind.matches(code, 3) -> runner.actions().onSearch
                    ImeKind.matches(code, 4) -> runner.actions().onSend
                    ImeKind.matches(code, 1), ImeKind.matches(code, 0) -> null
                    else -> throw IllegalStateException("invalid ImeAction")
                }

                // A configured action is invoked with the runner as its argument, and it
                // suppresses the defaults below.
                var handled = false
                if (action != null) {
                    action.invoke(runner)
                    handled = true
                }

                // Sem ação configurada: comportamento padrão por tipo de ação
                if (!handled) {
                    // Defaults apply only to codes 6, 5 and 7: move focus with direction 1 or 2,
                    // or hide the keyboard when one is attached; any other code does nothing.
                    when {
                        ImeKind.matches(code, 6) -> {
                            (runner.focusManager as FocusHandleImpl).moveFocus(1)
                        }
                        ImeKind.matches(code, 5) -> {
                            (runner.focusManager as FocusHandleImpl).moveFocus(2)
                        }
                        ImeKind.matches(code, 7) -> {
                            val keyboard = runner.keyboard
                            if (keyboard != null) {
                                (keyboard as KeyboardBridge).service.session.send(KeyboardCommand.HideKeyboard)
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                val newValue = s as FieldValue
                val text = newValue.text.text
                val state = this.owner
                val lastText = state.lastText
                // Handles are reset only when the text itself differs from the last seen text, so
                // selection-only changes keep them; a null last text counts as different.
                if (text != lastText?.text) {
                    state.handleState.value = HandleState.None
                }
                state.onValueChange.invoke(newValue)
                val scopeHandle = state.scope
                // The scope is invalidated after the callback so the field recomposes with the new
                // value; a scope without an owner is skipped.
                val scopeOwner = scopeHandle.owner
                if (scopeOwner != null) {
                    scopeOwner.invalidate(scopeHandle, null)
                }
                Unit
            }
        }
    }
}
