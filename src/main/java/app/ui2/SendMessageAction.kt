package app.ui2

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/**
 * Hands [message] to [sink]; every [kind] does the same.
 */
class SendMessageAction(
  private val sink: ClipboardManager,
  private val message: String,
  private val kind: Int,
) : () -> Unit {

  /**
   * kind is ignored; a sink that is not an s0.i throws ClassCastException.
   */
  override fun invoke() {
    (sink as ClipboardManager).setText(AnnotatedString(message))
  }
}
