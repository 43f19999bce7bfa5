/*
 * Handles a click in one of two modes: variant 0 finishes a drag, and other variants submit
 * trimmed text.
 */
package app.animation

import androidx.compose.runtime.MutableState

class ResetClickAction(
  private val callback: (Any?) -> Any?,
  private val state: MutableState<Any?>,
  private val variant: Int,
) : () -> Any {
  override fun invoke(): kotlin.Any {
		val branch = variant;
	  when (branch) {
		  0 -> {
			  // A drag that moved by a non-zero slot count reports that count. In every case the
			  // state returns to IdleDrag afterwards, even when no drag was active.
			  val current = state.value as DragState
			  if (current is DraggingList) {
				  val target = current.slotDelta
				  if (target != 0) {
					  callback.invoke(target)
				  };
			  };
			  state.value = IdleDrag.INSTANCE
		  }
			else -> {
				// Whitespace-only input is reported as null. Otherwise the trimmed text is passed,
				// e.g. "  ab " gives "ab".
				val text = (state.value as String).trim()
				callback.invoke(if (text.isBlank()) null else text)
			}
	  };
    return Unit
  }
}
