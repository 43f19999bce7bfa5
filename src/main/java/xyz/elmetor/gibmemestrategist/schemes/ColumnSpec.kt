package xyz.elmetor.gibmemestrategist.schemes

import androidx.annotation.StringRes
import androidx.compose.ui.text.style.TextAlign

// Per-column behavior + rendering of a table. A single declarative source per column drives both the
// header cell and the body cells.
//
//  - width: how the column is sized
//  - textAlign: the cell text alignment (header cell and body cell identically)
//  - headerLabelRes: string resource id of the header label, or 0 for none
data class ColumnSpec(
	val width: ColumnWidth,
	val headerLabel: String,
	val textAlign: TextAlign,
	val bodyFontSp: Int,
	val sortable: Boolean = true,
	val arrowBelow: Boolean = false,
	@StringRes val headerLabelRes: Int = 0,
) {
	/**
	 * The default-argument constructor as GmsListSchema's registry calls it: [minLines] is the text
	 * alignment's value (1 Left .. 6 End), [headerMinLines] the body font size, [descriptionRes]
	 * the header label resource, and [minTouch] the mask of the parameters left at their defaults
	 * (16 sortable, 32 arrowBelow, 64 headerLabelRes); [fontScaledWidth] is the one Boolean given,
	 * sortable unless that is defaulted, else arrowBelow.
	 */
	constructor(
		width: ColumnWidth,
		header: String,
		minLines: Int,
		headerMinLines: Int,
		fontScaledWidth: Boolean,
		descriptionRes: Int,
		minTouch: Int,
	) : this(
		width,
		header,
		TextAlign.values()[minLines - 1],
		headerMinLines,
		(minTouch and 16) != 0 || fontScaledWidth,
		(minTouch and 32) == 0 && (minTouch and 16) != 0 && fontScaledWidth,
		if ((minTouch and 64) != 0) 0 else descriptionRes,
	)
}

/** The spec's accessors under the JVM names that ScreenLayout and HeaderCellContent call. */
fun ColumnSpec.getWidth(): ColumnWidth = width

fun ColumnSpec.getHeaderLabel(): String = headerLabel

fun ColumnSpec.isSortable(): Boolean = sortable

val ColumnSpec.isArrowBelow: Boolean get() = arrowBelow

/** The spec with a screen's width and header label (ScreenLayout.resolveColumn). */
fun ColumnSpec.withWidthAndHeaderLabel(width: ColumnWidth, headerLabel: String): ColumnSpec =
	copy(width = width, headerLabel = headerLabel)
