/*
 * Replays one DeckSlot call with the captured view model, index, callback, modifier and tier, so
 * Compose can restart that composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ScreenContentLambda2(
	private val viewModel: EnteringCard,
	private val index: Int,
	private val onAction: () -> Unit,
	private val modifier: Modifier,
	private val tier: Int?,
	private val changed: Int,
): Function2<Composer?, Int, Unit> {
  override operator fun invoke(
    `$composer`: Composer?,
    `$changed`: Int,
  ) {
    // The $changed passed in is not read. The flags captured at construction are reused with the
    // low bit set.
    DeckSlot(viewModel,index,onAction,modifier,tier,`$composer`,updateChangedFlags(changed or 1))  }
}
