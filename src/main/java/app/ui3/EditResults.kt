package app.ui3

import androidx.compose.ui.text.input.EditCommand

object EditResults {
    /** One edit as the list of edits a text field applies. */
    @JvmStatic
    fun asResult(command: EditCommand): List<EditCommand> = listOf(command)
}
