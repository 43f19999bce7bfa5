package app.sync

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/** The text and selection that a key command edits (DispatchingFunctionAdapter case 0), starting from the field's value. */
class TextEditSession(
    val value: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val layout: TextLayoutResult?,
    val state: PreparedSelectionState,
) {
    var text: String = value.text
    var selection: TextRange = value.selection
}

/** The horizontal position kept across vertical caret moves; null when none is kept. */
class PreparedSelectionState {
    var pending: Float? = null
}
