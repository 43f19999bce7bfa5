/*
 * Holds the ten arguments of one OptionChipContent call and replays that call when invoked with a
 * composer, so Compose can restart the composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Mode

class TableLambda(
	private val rows: Map<*, *>,
	private val count: Int,
	private val sortOrder: CurveStyle,
	private val filter: Mode,
	private val threshold: Double,
	private val cards: List<*>,
	private val prices: Map<*, *>,
	private val layout: StateCallbackAdapter,
	private val onSelect: DialogCallbackReference,
	private val onDismiss: DialogCallbackReference,
	private val changed: Int,
): Function2<Composer?, Int, Unit> {
  override operator fun invoke(
    `$composer`: Composer?,
    `$changed`: Int,
  ) {
    // Only the captured changed flags, with the low bit set, reach OptionChipContent, and the
    // $changed given to invoke is not read. The star-projected maps and lists are passed through
    // unchecked.
    OptionChipContent(rows,count,sortOrder,filter,threshold,cards,prices,layout,onSelect,onDismiss,`$composer`,updateChangedFlags(changed or 1))  }
}
