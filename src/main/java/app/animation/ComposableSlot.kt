/*
 * Runs a stored composable content block, choosing its call shape and flag value by variant.
 */
package app.animation

import androidx.compose.runtime.Composer

class ComposableSlot(
  private val content: ComposableBlock,
  private val variant: Int,
) : (Any?, Any?) -> Any {
  override fun invoke(first: Any?, second: Any?): Any {
		val composer = first as Composer;
	  // When the flags masked with 0xb equal 2 and the composer reports skipping, the group is
	  // skipped and content is not called.
	  if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
		  composer.skipToGroupEnd();
	  } else {
		  val branch = variant;
		  when (branch) {
			  0 -> content(w.x_2.a, ListingHeader, composer, 48);
			  1, 2, 3, 4 -> content(composer, 0);
			  else -> content(composer, 6);
		  };
	  }

    return Unit;
  }
}
