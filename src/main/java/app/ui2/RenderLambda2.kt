/*
 * Replays one RoundSummaryContent call with the arguments captured here, so Compose can restart
 * that composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.gmst.model.PrizeRow

class RenderLambda2(private val state: PrizeRow,
	private val flags: Int,
	private val onAction: () -> Unit,
	private val index: Int,
	private val changed: Int,
): Function2<Composer?, Int, Unit> {
  override operator fun invoke(
    `$composer`: Composer?,
    `$changed`: Int,
  ) {
    // The captured changed flags are reused with the low bit set. The $changed passed to invoke is
    // not read.
    RoundSummaryContent(state,flags,onAction,index,`$composer`,updateChangedFlags(changed or 1))  }
}
