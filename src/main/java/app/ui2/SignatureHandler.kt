/*
 * Copies a signature string to the Compose clipboard, wrapped as an AnnotatedString, for whichever
 * kind the handler was built with.
 */
package app.ui2

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

private class SignatureHandler(
    private val clipboardManager: ClipboardManager,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(sig: String) {
        when (kind) {
            0 -> clipboardManager.setText(AnnotatedString(sig))
            else -> clipboardManager.setText(AnnotatedString(sig))
        }
    }
}
