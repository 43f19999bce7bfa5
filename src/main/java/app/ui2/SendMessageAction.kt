package app.ui2

/**
 * Hands [message] to [sink]; every [kind] does the same.
 */
class SendMessageAction(
  private val sink: s0.a0_2,
  private val message: String,
  private val kind: Int,
) : () -> Unit {

  /**
   * kind is ignored; a sink that is not an s0.i throws ClassCastException.
   */
  override fun invoke() {
    (sink as s0.i).a(z0.e_2(6, message, null))
  }
}
