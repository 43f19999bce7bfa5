package app.textinput

import androidx.compose.ui.text.input.CommitTextCommand

/** Typed text committed to a field, with the cursor's place after it (Compose's CommitTextCommand). */
typealias TextInputEvent = CommitTextCommand
