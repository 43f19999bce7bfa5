package app.compose.screen

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.sync.PreparedSelectionState
import app.sync.TextEditSession
import app.ui4.KeyEventWrapper
import kotlin.jvm.internal.Ref

/**
 * The hardware-key input of a text field that DispatchingFunctionAdapter's case 0 runs a key event
 * through (R8 merged it into the adapter): the members that case reads. No file of the first commit
 * builds one, so it stands as the interface of that shape.
 */
interface KeyboardInputHandler {
    val deadKeyState: DeadKeyState
    val inputState: PreparedSelectionState
    val enabled: Boolean
    val keyMapper: KeyMapper
    val editorProvider: EditorProvider
    val textValue: TextFieldValue
    val options: OffsetMapping
    val onValueChange: (TextFieldValue) -> Unit
    val undoManager: UndoSnapshots?
    fun dispatch(commands: List<EditCommand>)
    /** Runs key command [command] (a [KeyMapper] number) on [session]; false when the key did nothing. */
    fun runCommand(command: Int, session: TextEditSession): Boolean
}

/** A dead key's accent, held until the next key combines with it. */
class DeadKeyState {
    var pendingChar: Int? = null
}

/** A key's editing command as a number, 0 for none. */
fun interface KeyMapper {
    fun mapKey(event: android.view.KeyEvent): Int
}

/** The text's current layout, when it has one. */
fun interface EditorProvider {
    fun session(): TextLayoutResult?
}

/** Whether the next edit starts a new undo step. */
class UndoSnapshots {
    var forceNextSnapshot = false
}

/** Case 0's command: the handler's answer goes to [handled]. */
class KeyEventHandler(
    private val command: Int,
    private val handler: KeyboardInputHandler,
    private val handled: Ref.BooleanRef,
) : (TextEditSession) -> Unit {
    override fun invoke(session: TextEditSession) {
        handled.element = handler.runCommand(command, session)
    }
}

/** The platform key event that a Compose key event wraps. */
internal val KeyEventWrapper.event: android.view.KeyEvent get() = nativeKeyEvent
