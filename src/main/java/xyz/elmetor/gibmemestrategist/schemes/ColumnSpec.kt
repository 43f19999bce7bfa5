package xyz.elmetor.gibmemestrategist.schemes

import androidx.annotation.StringRes
import androidx.compose.ui.text.style.TextAlign

// Per-column behavior + rendering of a table. A single declarative source per column drives both the
// header cell and the body cells.
//
//  - width: how the column is sized
//  - textAlign: the cell text alignment (header cell and body cell identically)
//  - headerLabelRes: string resource id of the header label, or 0 for none
internal data class ColumnSpec(
	val width: ColumnWidth,
	val headerLabel: String,
	val textAlign: TextAlign,
	val bodyFontSp: Int,
	val sortable: Boolean = true,
	val arrowBelow: Boolean = false,
	@StringRes val headerLabelRes: Int = 0,
)
